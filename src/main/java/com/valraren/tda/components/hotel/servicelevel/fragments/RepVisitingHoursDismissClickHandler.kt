/*
 * Wraps a dismiss callback in a function object that just calls it.
 */
package com.valraren.tda.components.hotel.servicelevel.fragments

internal class RepVisitingHoursDismissClickHandler(
    val dismissAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dismissAction()
    }
}
