/*
 * Wraps the fragment's validateCode as a no-argument callback.
 */
package com.valraren.tda.components.discount

internal class ValidateCodeAction(
    private val action: DiscountDialogFragment,
) : () -> Unit {
    override fun invoke() = action.validateCode()
}
