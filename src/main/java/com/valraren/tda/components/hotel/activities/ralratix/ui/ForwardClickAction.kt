/*
 * Wraps a no-argument callback as a function object that calls it.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

internal class ForwardClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
