package com.valraren.tda.components.search.results.list.fragments

/**
 * An action that executes nothing.
 */
private object NoOpAction : () -> Unit {
    /**
     * Returns Unit immediately; it has no state, so one instance serves every caller.
     */
    override fun invoke() = Unit
}
