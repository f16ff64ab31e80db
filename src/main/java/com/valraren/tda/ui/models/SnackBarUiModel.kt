/*
 * Carries snackbar colors for background, message and action text, plus an action-on-new-line flag
 * that defaults to false.
 */
package com.valraren.tda.ui.models

import androidx.compose.ui.graphics.Color

data class SnackBarUiModel(
    val backgroundColor: Color,
    val messageColor: Color,
    val actionTextColor: Color,
    val actionOnNewLine: Boolean = false
)
