package com.valraren.tda.ui.text

import androidx.compose.runtime.Composable

/**
 * Holds the composable content shown by the clickable text preview.
 */
internal object LinkifyTextSingletons {

    /**
     * A var exposed as a static field, so the preview content can be reassigned.
     */
    @JvmField
    internal var `linkifyTextLambda`: @Composable () -> Unit = LinkifyTextLambda
}
