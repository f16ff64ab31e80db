/*
 * Function object that runs the given callback each time it is invoked.
 */
package com.valraren.tda.ui.theme.primitives

internal class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
