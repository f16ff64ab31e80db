/*
 * Composable lambda value delegating to PreviewContentCardNoTitle from the theme's compound
 * components.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardNoTitle

val ThemeCompoundSampleContentTwo: @Composable () -> Unit = {
    PreviewContentCardNoTitle()
}
