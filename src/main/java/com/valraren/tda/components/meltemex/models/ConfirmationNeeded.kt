/*
 * Pairs a string resource message with a callback that submits the selection.
 */
package com.valraren.tda.components.meltemex.models

import androidx.annotation.StringRes

data class ConfirmationNeeded(
    @StringRes val confirmationMessage: Int,
    val submitSelection: () -> Unit
)
