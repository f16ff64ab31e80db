/*
 * Exposes a list as a function from an index to a value.
 */
package com.valraren.tda.components.excursions.fragments

class ListItemGetter(
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException here.
        items[index]
        return null
    }
}
