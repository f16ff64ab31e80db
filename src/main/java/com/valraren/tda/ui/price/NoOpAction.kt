package com.valraren.tda.ui.price

/**
 *  a utility object implementing the function type and do nothing
 *  used in UI purposes for example
 */
internal object NoOpAction : () -> Unit {
    /**
     * A singleton, so every caller passes the same instance.
     */
    override fun invoke() {}
}
