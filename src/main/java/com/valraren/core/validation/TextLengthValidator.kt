/*
 * Validates solely by a full match of the supplied regex, so any length limit has to be written
 * into the pattern.
 */
package com.valraren.core.validation

import kotlinx.parcelize.Parcelize
import java.util.regex.Pattern

@Parcelize
data class TextLengthValidator(private val regex: String) : Validator {

    override fun validate(toValidate: String): Boolean {
        return Pattern.compile(regex).matcher(toValidate).matches()
    }
}
