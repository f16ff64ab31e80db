/*
 * Installs a required-field validation model on a name input layout of AddNorbeTiaFragment. The
 * name_min_characters integer feeds both the model's minLength and NameValidator's minimum, and
 * NameValidator also takes a pattern string and name_max_characters from resources, so changing
 * the limits in the integer resources keeps both checks in step.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.core.validation.NameValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout

class NameValidationSetup(private val fragment: AddNorbeTiaFragment) : (ValidatableTextInputLayout) -> Unit {
    override fun invoke(layout: ValidatableTextInputLayout) {
        layout.setValidationModel(TextValidationModel(
            errorMessage = fragment.stringProvider.getString(R.string.customer_account_add_companion_required),
            minLength = fragment.resources.getInteger(R.integer.name_min_characters),
            validator = NameValidator(
                fragment.stringProvider.getString(R.string.name_validator_allow_numbers_regex),
                fragment.resources.getInteger(R.integer.name_min_characters),
                fragment.resources.getInteger(R.integer.name_max_characters)
            ),
            required = true
        ))
    }
}
