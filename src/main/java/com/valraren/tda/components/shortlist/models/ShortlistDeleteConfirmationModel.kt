/*
 * Pairs a delete-confirmation message string resource with a callback that receives the dialog's
 * boolean result.
 */
package com.valraren.tda.components.shortlist.models

import androidx.annotation.StringRes

data class ShortlistDeleteConfirmationModel(
    @StringRes val messageResIdd: Int,
    val onDeleteDialogResult: (Boolean) -> Unit
)
