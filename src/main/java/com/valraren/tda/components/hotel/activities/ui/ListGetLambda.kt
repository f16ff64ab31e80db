/*
 * Maps an index to null. The items read only checks the index and discards the element.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

internal class ListGetLambda(private val items: List<BaseViewModel>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when the index is outside the list's range.
        items[index]
        return null
    }
}
