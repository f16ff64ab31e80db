/*
 * Function object that takes an Int and does nothing.
 */
package com.valraren.tda.components.hotel.activities.screenactions

private class NoOpIntLambda : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
