/*
 * Accepts a name whose untrimmed length lies within the inclusive bounds and whose trimmed text
 * fully matches the regex, so " Ann " counts as five characters.
 */
package com.valraren.core.validation

import kotlinx.parcelize.Parcelize
import java.util.regex.Pattern

@Parcelize
class NameValidator(private val regex: String, private val minLength: Int, private val maxLength: Int) : Validator {
    override fun validate(toValidate: String): Boolean {
        val pattern = Pattern.compile(regex)
        val length = toValidate.length
        return length in minLength..maxLength && pattern.matcher(toValidate.trim()).matches()
    }
}
