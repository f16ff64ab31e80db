package com.valraren.tda.components.jalbelia.transfers.fragments

/**
 * Wraps an action and invokes it.
 * */
internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Adds no behaviour; the wrapped action runs as is on each invocation.
        action()
    }
}
