/*
 * Accepts input only when the whole string matches Android's built-in email address pattern.
 */
package com.valraren.core.validation

import android.util.Patterns
import kotlinx.parcelize.Parcelize

@Parcelize
class EmailValidator : Validator {
    override fun validate(toValidate: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(toValidate).matches()
    }
}
