/*
 * Accepts a string that fully matches either Android's email pattern or its phone pattern, with no
 * trimming.
 */
package com.valraren.core.validation

import android.util.Patterns
import kotlinx.parcelize.Parcelize

@Parcelize
class TelEmailValidator : Validator {
    override fun validate(toValidate: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(toValidate).matches() || Patterns.PHONE.matcher(toValidate).matches()
    }
}
