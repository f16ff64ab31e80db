/*
 * Holds a single reusable composable lambda that shows TrackingMapErrorBox with a fixed
 * route-tracking error message.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTrackingMapErrorBox {
    val errorBoxItem: @Composable () -> Unit = {
        TrackingMapErrorBox(error = "Sorry, we are having problems tracking you route.")
    }
}
