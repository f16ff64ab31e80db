/*
 * Wraps a Boolean lambda as a Function1 object that forwards each call unchanged.
 */
package com.valraren.tda.components.signature.ui

internal class BooleanCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
