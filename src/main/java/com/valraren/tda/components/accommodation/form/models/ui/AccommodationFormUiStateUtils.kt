@file:JvmName("AccommodationFormUiStateKt")

package com.valraren.tda.components.accommodation.form.models.ui

/**
 * A mandatory field is highlighted while its selected value is null or empty.
 */
fun InternalUiState.shouldBeHighlighted(): Boolean {
    return isMandatory && selectedValue.isNullOrEmpty()
}
