/*
 * Accepts input that passes either the name check, with the given regex and length bounds, or the
 * email check. The name check runs first and short-circuits.
 */
package com.valraren.core.validation

import kotlinx.parcelize.Parcelize

@Parcelize
class NameOrEmailValidator(private val regex: String, private val minLength: Int, private val maxLength: Int) : Validator {

    private val nameValidator: NameValidator = NameValidator(regex, minLength, maxLength)
    private val emailValidator: EmailValidator = EmailValidator()

    override fun validate(toValidate: String): Boolean {
        return nameValidator.validate(toValidate) || emailValidator.validate(toValidate)
    }
}
