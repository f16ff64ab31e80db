/*
 * Wraps a dismiss callback in a function object that forwards each invoke to it.
 */
package com.valraren.tda.components.hotel.servicelevel.fragments

internal class TuiWelcomeScheduleDismissClickHandler(
    val dismissAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dismissAction()
    }
}
