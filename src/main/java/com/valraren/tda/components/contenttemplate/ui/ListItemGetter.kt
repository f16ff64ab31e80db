package com.valraren.tda.components.contenttemplate.ui

class ListItemGetter(val items: List<Any?>) : (Int) -> Any? {
    // Reads the item at the index but always yields null.
    override fun invoke(p1: Int): Any? {
        // An index outside 0 until items.size throws IndexOutOfBoundsException before null is
        // returned.
        items[p1]
        return null
    }
}
