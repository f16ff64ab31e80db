/*
 * Top-level composable lambda delegating to ToggleLinkPreview from the field models package.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.components.fields.compose.models.ToggleLinkPreview

val ToggleLinkPreviewContent: @Composable () -> Unit = {
    ToggleLinkPreview()
}
