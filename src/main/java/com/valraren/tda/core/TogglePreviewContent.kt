/*
 * Composable lambda value that calls TogglePreview and does nothing else.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.components.fields.compose.models.TogglePreview

val TogglePreviewContent: @Composable () -> Unit = {
    TogglePreview()
}
