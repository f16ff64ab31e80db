/*
 * Composable lambda held in a top-level value, delegating entirely to
 * CroppingDialogContentPreview.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.components.croppingtool.ui.CroppingDialogContentPreview

val CroppingToolContent: @Composable () -> Unit = {
    CroppingDialogContentPreview()
}
