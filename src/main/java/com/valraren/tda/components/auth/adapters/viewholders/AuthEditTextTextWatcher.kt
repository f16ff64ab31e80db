/*
 * Reports edits of an auth text field to the auth listener and clears the field's error after
 * every change. Comparisons use the model captured when the watcher was created, so typing text
 * equal to that model's value is not reported.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.text.Editable
import android.text.TextWatcher
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel

/**
 * Text watcher for the edit text field.
 */

internal class AuthEditTextTextWatcher(
    private val viewHolder: AuthEditTextViewHolder,
    private val model: AuthEditTextUiModel,
    private val listener: BaseViewHolder.Listener,
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) =
        with(viewHolder.binding) {
            // The untrimmed text is compared, but the trimmed text is sent. For example, with a
            // model value of "ab", typing "ab " differs, so "ab" is reported with isInputValid
            // false.
            if (model.value != text.toString()) {
                (listener as? AuthBaseViewHolder.AuthBaseViewHolderListener)?.onInputChanged(
                    authenticationTextName,
                    model.copy(
                        value = authenticationTextName.text.toString().trim(),
                        isInputValid = false
                    )
                )
            }
        }

    override fun afterTextChanged(text: Editable) {
        // Only clearable fields report empty input. The error below is cleared on every edit,
        // whether or not the new text is valid.
        if (model.isClearable && text.isEmpty()) {
            (listener as? AuthBaseViewHolder.AuthBaseViewHolderListener)?.onEmptyInput()
        }
        viewHolder.binding.authenticationTextInputLayout.run {
            error = null
            isErrorEnabled = false
        }
    }
}
