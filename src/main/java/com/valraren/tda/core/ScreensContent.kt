/*
 * Top-level composable lambda that just calls BaseListScreenPreview with no arguments.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.screens.BaseListScreenPreview

val ScreensContent: @Composable () -> Unit = {
    BaseListScreenPreview()
}
