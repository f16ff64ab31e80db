/*
 * Top-level composable lambda that calls PreviewContentCardNoImageNoMenu, taken from the compound
 * components package.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardNoImageNoMenu

val ThemeCompoundSamplePreviewContent: @Composable () -> Unit = {
    PreviewContentCardNoImageNoMenu()
}
