package com.valraren.tda.ui.text

import androidx.compose.runtime.Composable

/**
 * Preview content for TuiBullet, with iconRes passed as -1.
 */
internal val BulletTextLambda: @Composable () -> Unit = {
    TuiBullet(
        text = "text",
        iconRes = -1
    )
}
