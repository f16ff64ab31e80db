/*
 * Composable lambda, stored as a top-level value, that just calls SecondaryCtaEnabledPreview.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.buttons.SecondaryCtaEnabledPreview

val ButtonsLinkContent: @Composable () -> Unit = {
    SecondaryCtaEnabledPreview()
}
