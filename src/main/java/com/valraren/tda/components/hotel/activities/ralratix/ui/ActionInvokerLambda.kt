/*
 * Wraps a () -> Unit so invoking the wrapper runs it once.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

internal class ActionInvokerLambda(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
