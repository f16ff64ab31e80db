package com.valraren.tda.components.auth.viewmodels

/**
 * Runs the field's validator on its value; a missing or blank value is not validated
 * and yields [defaultValue].
 */
fun AuthEditTextUiModel.validateField(defaultValue: Boolean): Boolean {
    val value = this.value ?: return defaultValue
    if (value.isBlank()) return defaultValue
    // With no validator attached, any non-blank value counts as valid.
    return validator?.validate(value) ?: true
}
