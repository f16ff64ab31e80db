/*
 * Clears the new-password field's inline error as soon as its text changes, so an error set on
 * submit goes away once the user edits.
 */
package com.valraren.tda.components.account.fragments

import android.text.Editable
import android.text.TextWatcher

class PasswordTextWatcher(private val passwordChangeFragment: ChangePasswordFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Acts only on an error that is not blank. A null error gives null?.isBlank() == false as
        // false, so nothing happens.
        passwordChangeFragment.newPasswordLayout.error.takeIf { it?.isBlank() == false }?.let {
            passwordChangeFragment.newPasswordLayout.error = null
            passwordChangeFragment.newPasswordLayout.isErrorEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
