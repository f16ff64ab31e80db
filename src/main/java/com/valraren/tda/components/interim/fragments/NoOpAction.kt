package com.valraren.tda.components.interim.fragments

/**
 * Callback that does nothing when invoked, used for the error view's button.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
