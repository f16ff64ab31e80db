/*
 * Adapts any no-argument callback into a Function0 that forwards each invoke call to it.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

internal class CallbackAction(val callback: Function0<Unit>) : Function0<Unit> {
    public override fun invoke() {
        val receiver = callback
        receiver.invoke()
    }
}
