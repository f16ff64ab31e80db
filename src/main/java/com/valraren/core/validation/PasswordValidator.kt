/*
 * Accepts a password only if the whole string matches the supplied regex.
 */
package com.valraren.core.validation

import kotlinx.parcelize.Parcelize
import java.util.regex.Pattern

@Parcelize
class PasswordValidator(private val regex: String) : Validator {
    override fun validate(toValidate: String): Boolean {
        return Pattern.compile(regex).matcher(toValidate).matches()
    }
}
