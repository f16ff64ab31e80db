/*
 * Checks whether a form configuration marks the destination, the travel period or the pax as
 * mandatory, treating a null requiredFields as an empty set.
 */
@file:JvmName("AccommodationFormConfigurationKt")

package com.valraren.tda.components.accommodation.form.models

fun AccommodationFormConfiguration.isDestinationMandatory(): Boolean {
    return (requiredFields ?: setOf()).contains(AccommodationFormRequiredFields.DESTINATION)
}

/**
 * The period counts as mandatory when either date alone is required.
 */
fun AccommodationFormConfiguration.isPeriodMandatory(): Boolean {
    return (requiredFields ?: setOf()).contains(AccommodationFormRequiredFields.FROM_DATE) ||
            (requiredFields ?: setOf()).contains(AccommodationFormRequiredFields.TO_DATE)
}

fun AccommodationFormConfiguration.isPaxMandatory(): Boolean {
    return (requiredFields ?: setOf()).contains(AccommodationFormRequiredFields.PAX)
}
