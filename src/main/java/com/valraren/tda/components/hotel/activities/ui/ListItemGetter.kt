package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.fields.models.BaseFieldUIModel

internal class ListItemGetter(
    private val items: List<BaseFieldUIModel>,
) : (Int) -> Nothing? {
    // Reads the item at the index; these items have no content type.
    override fun invoke(p1: Int): Nothing? {
        // An index outside the list still throws IndexOutOfBoundsException here.
        items[p1]
        return null
    }
}
