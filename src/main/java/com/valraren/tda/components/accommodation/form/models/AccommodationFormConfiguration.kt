/*
 * Search-form settings, where a null requiredFields means that no field is reported as mandatory.
 */
package com.valraren.tda.components.accommodation.form.models

data class AccommodationFormConfiguration(
    val defaultAdults: Int,
    val defaultNonAdults: Int,
    val requiredFields: Set<AccommodationFormRequiredFields>? = null
)
