/*
 * Hides the keyboard from the code field, then dismisses the fragment's dialog; if the dialog is
 * null, only the keyboard is hidden.
 */
package com.valraren.tda.components.discount

import com.valraren.tda.landetec.utils.hideKeyboard

internal class DismissAction(
    private val action: DiscountDialogFragment,
) : () -> Unit {
    override fun invoke() {
        action.discountCodeView().hideKeyboard()
        action.dialog?.dismiss()
    }
}
