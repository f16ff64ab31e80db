/*
 * Wraps a no-argument action and runs it on each invoke.
 */
package com.valraren.tda.components.hotel.activities.ui

private class InvokeActionLambda(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
