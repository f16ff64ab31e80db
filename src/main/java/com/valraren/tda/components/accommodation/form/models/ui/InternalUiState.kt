/*
 * Display data for one form field, including whether it is mandatory and whether it is
 * highlighted.
 */
package com.valraren.tda.components.accommodation.form.models.ui

data class InternalUiState(
    val label: String,
    val selectedValue: String?,
    val hint: String,
    val icon: Int,
    val type: InternalUiStateType,
    val highlighted: Boolean,
    val isMandatory: Boolean
)
