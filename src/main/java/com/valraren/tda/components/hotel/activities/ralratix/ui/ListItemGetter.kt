package com.valraren.tda.components.hotel.activities.ralratix.ui

/**
 * Reads the list item at the given index and returns null.
 *
 * @param list The list to read from
 */
class ListItemGetter(
    private val list: List<*>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException when index falls outside the list.
        list[index]
        return null
    }
}
