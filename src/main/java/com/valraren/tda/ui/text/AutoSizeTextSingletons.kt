package com.valraren.tda.ui.text

import androidx.compose.runtime.Composable

/**
 * Holds the composable content shown by the auto-size text preview.
 */
internal object AutoSizeTextSingletons {

    @JvmField
    internal var `autoSizeTextLambda`: @Composable () -> Unit = AutoSizeTextLambda
}
