/*
 * Its return type is Nothing, so every call throws and none returns normally.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

class ItemIndexLambda : Function1<Int, Nothing> {
    override fun invoke(index: Int): Nothing = throw NullPointerException()
}
