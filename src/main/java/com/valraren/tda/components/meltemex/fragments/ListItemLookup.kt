/*
 * Reads the list element at the index, so an out-of-range index throws, and then returns null.
 */
package com.valraren.tda.components.meltemex.fragments

class ListItemLookup(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
