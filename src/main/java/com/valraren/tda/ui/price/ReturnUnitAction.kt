package com.valraren.tda.ui.price

/**
 *  an action that does nothing and just returns Unit
 */
internal object ReturnUnitAction : () -> Unit {
    /**
     * Behaves like NoOpAction but is a distinct instance, never equal.
     */
    override fun invoke() {}
}
