/*
 * Stores, as a value, a composable lambda that calls PrimaryCtaEnabledPreview.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.buttons.PrimaryCtaEnabledPreview

val ButtonsPreviewContent: @Composable () -> Unit = {
    PrimaryCtaEnabledPreview()
}
