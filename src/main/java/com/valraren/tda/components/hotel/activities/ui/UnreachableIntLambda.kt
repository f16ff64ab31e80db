/*
 * The private constructor blocks creation outside the class; invoke always throws
 * NullPointerException.
 */
package com.valraren.tda.components.hotel.activities.ui

private class UnreachableIntLambda private constructor() : (Int) -> Unit {
    override fun invoke(index: Int) {
        throw NullPointerException()
    }
}
