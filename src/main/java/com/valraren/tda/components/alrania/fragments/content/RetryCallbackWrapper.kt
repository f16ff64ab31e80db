/*
 * Wraps a no-argument callback in a function object that simply calls it.
 */
package com.valraren.tda.components.alrania.fragments.content

internal class RetryCallbackWrapper(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
