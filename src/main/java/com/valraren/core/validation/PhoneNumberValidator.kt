/*
 * Checks the raw length against inclusive bounds, then matches Android's phone pattern on the text
 * stripped of edge characters at or below space.
 */
package com.valraren.core.validation

import android.util.Patterns
import kotlinx.parcelize.Parcelize

@Parcelize
class PhoneNumberValidator(private val minLength: Int, private val maxLength: Int) : Validator {

    override fun validate(toValidate: String): Boolean {
        val length = toValidate.length
        return length in minLength..maxLength && Patterns.PHONE.matcher(toValidate.trim { it <= ' ' }).matches()
    }
}
