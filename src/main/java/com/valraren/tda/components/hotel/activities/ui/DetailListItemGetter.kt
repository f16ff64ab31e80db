package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

internal class DetailListItemGetter(
    private val items: List<BaseViewModel>,
) : (Int) -> Nothing? {
    // Reads the item at the index; these items have no content type.
    override fun invoke(p1: Int): Nothing? {
        // An out-of-range index still throws, even though the item is discarded.
        items[p1]
        return null
    }
}
