/*
 * Function object that takes no argument and does nothing.
 */
package com.valraren.tda.components.hotel.activities.screenactions

private class NoOpUnitLambda : () -> Unit {
    override fun invoke() = Unit
}
