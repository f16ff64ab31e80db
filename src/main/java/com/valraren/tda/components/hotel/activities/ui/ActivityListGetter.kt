package com.valraren.tda.components.hotel.activities.ui

internal class ActivityListGetter(
    private val items: List<*>,
) : (Int) -> Nothing? {
    // Reads the item at the index; these items have no content type.
    override fun invoke(p1: Int): Nothing? {
        // Star-projected list, so any element type works; only the index is checked.
        items[p1]
        return null
    }
}
