package com.valraren.tda.ui.text

import androidx.compose.runtime.Composable

/**
 * Holds the composable content shown by the bullet text preview.
 */
internal object BulletTextSingletons {

    /**
     * A var exposed as a static field, so the preview content can be reassigned.
     */
    @JvmField
    internal var `bulletTextLambda`: @Composable () -> Unit = BulletTextLambda
}
