package com.valraren.tda.landetec.ui.views

import android.view.View
import com.valraren.tda.components.account.fragments.ChangePasswordFragment
import com.valraren.tda.components.auth.fragments.reset.password.BaseResetPasswordFragment
import com.valraren.tda.components.fields.holders.TextInputFieldViewHolder2
import com.valraren.tda.components.fields.models.TextInputFieldUIModel

/**
 * Focus listener shared by several views; [kind] selects what is done with [target]:
 *  0 = [TitleWithMultiTextBoxView] (calls onValid when focused, or when valid on blur),
 *  1 = [ValidatableTextInputLayout] (clears the error when focused, or when valid on blur),
 *  2 = [ChangePasswordFragment] (clears the new-password error on focus gained),
 *  3 = [BaseResetPasswordFragment] (clears the email error on focus, validates the email on blur),
 *  else = [TextInputFieldViewHolder2] (email re-validation on blur).
 */
class FocusChangeDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {
    /**
     * target is cast to the type chosen by kind, so a mismatched pair throws ClassCastException on
     * the first focus change.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val tb = target as TitleWithMultiTextBoxView
                // On focus gain this always runs; on blur it runs only if the input is valid, so
                // an invalid field keeps its state when left.
                if ((!hasFocus && tb.isValid()) || hasFocus) tb.onValid()
            }
            1 -> {
                val vl = target as ValidatableTextInputLayout
                // Same rule as kind 0: runs on focus gain, and on blur only when the input is
                // valid.
                if ((!hasFocus && vl.isInputValid()) || hasFocus) vl.clearError()
            }
            2 -> {
                val fragment = target as ChangePasswordFragment
                if (hasFocus) {
                    fragment.newPasswordLayout.error = null
                    // The error text is cleared and the error display turned off together.
                    fragment.newPasswordLayout.isErrorEnabled = false
                }
            }
            3 -> {
                val fr = target as BaseResetPasswordFragment<*>
                if (hasFocus) {
                    fr.emailLayout.error = null
                } else {
                    val viewModel = fr.viewModel
                    val email = fr.emailInput.text.toString()
                    // The email is only validated on blur, and the result goes to the view model's
                    // email state.
                    viewModel.postState(viewModel.emailTextChange(email, true))
                }
            }
            else -> {
                val vh = target as TextInputFieldViewHolder2
                // Only EMAIL fields are re-validated on blur; other input types keep their current
                // validity.
                if (!hasFocus && vh.inputModel.inputType == TextInputFieldUIModel.InputType.EMAIL) {
                    vh.inputModel.isInputValid = vh.binding.layout.validate()
                }
            }
        }
    }
}
