package com.valraren.tda.components.boardingpass.fragments

internal class ListItemGetter(
    private val items: List<*>
) : Function1<Int, Any?> {
    /**
     * Always returns null, and an index outside items throws.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item at the index; no content type is given for it.
        items[index]
        return null
    }
}
