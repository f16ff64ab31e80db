/*
 * Top-level composable lambda whose single step calls PreviewContentCardTitleOnly from the
 * compound components.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardTitleOnly

val ThemeCompoundSampleContentThree: @Composable () -> Unit = {
    PreviewContentCardTitleOnly()
}
