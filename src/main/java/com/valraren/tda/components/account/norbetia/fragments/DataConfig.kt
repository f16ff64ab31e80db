/*
 * Immutable snapshot of form validity, connectivity and edit mode for the save consumers.
 */
package com.valraren.tda.components.account.norbetia.fragments

data class DataConfig(
    val isValidData: Boolean,
    val hasConnection: Boolean,
    val isEditMode: Boolean
)
