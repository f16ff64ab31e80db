/*
 * Lets the keyboard's Done action on the code field start validation, but only while the fragment
 * allows it.
 */
package com.valraren.tda.components.discount

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class EditorActionListener(
    private val action: DiscountDialogFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (action.canValidate) {
                action.validateCode()
            }
        }
        // Done counts as handled even when validation is skipped. Other actions return false, so
        // their default handling still runs.
        return actionId == EditorInfo.IME_ACTION_DONE
    }
}
