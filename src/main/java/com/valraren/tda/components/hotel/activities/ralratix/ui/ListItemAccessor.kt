package com.valraren.tda.components.hotel.activities.ralratix.ui

class ListItemAccessor(private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * An index outside items still throws, even though nothing is returned.
     */
    override fun invoke(index: Int): Any? {
        // The item is only looked up; no content type is given for it.
        items[index]
        return null
    }
}
