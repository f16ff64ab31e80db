package com.valraren.tda.components.hotel.activities.ui


/**
 * A lambda function that resolves a list item by index and returns null.
 */
class ListItemLookup(
    private val list: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is discarded; an out-of-range index still throws.
        list[index]
        return null
    }
}
