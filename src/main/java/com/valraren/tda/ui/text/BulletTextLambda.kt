package com.valraren.tda.ui.text

import androidx.compose.runtime.Composable

/**
 * Preview content for TuiBullet, as the first item of a list.
 */
internal val BulletTextLambda: @Composable () -> Unit = {
    TuiBullet(
        text = "text",
        index = 0
    )
}
