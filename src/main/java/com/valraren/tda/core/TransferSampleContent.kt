/*
 * Composable lambda value that delegates to PreviewTrackingMapErrorBox from the transfer compose
 * package.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.components.transfer.compose.PreviewTrackingMapErrorBox

val TransferSampleContent: @Composable () -> Unit = {
    PreviewTrackingMapErrorBox()
}
