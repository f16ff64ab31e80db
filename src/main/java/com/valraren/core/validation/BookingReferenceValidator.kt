/*
 * Matches a booking reference against a regex template whose placeholders receive the configured
 * length bounds.
 */
package com.valraren.core.validation

import kotlinx.parcelize.Parcelize
import java.util.regex.Pattern

@Parcelize
class BookingReferenceValidator(private val regex: String, private val minCharacters: Int, private val maxCharacters: Int) : Validator {
    override fun validate(toValidate: String): Boolean {
        require(minCharacters > 0 && maxCharacters > 0) {
            "minimumCharacters and maxCharacters must be greater than zero."
        }
        // The bounds are passed minus one, so min 6 and max 8 fill the template with 5 and 7.
        val regex = regex.format(minCharacters - 1, maxCharacters - 1)
        return Pattern.compile(regex).matcher(toValidate).matches()
    }
}
