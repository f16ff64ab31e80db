package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp

// Shared content for the stop line previews: each stop kind shown with the style flag set and unset.
object ComposableSingletons {
    @JvmField var startStopLineFlagOn: @Composable () -> Unit = {
        TransferRouteTerminalStopLine(TransferRouteStopType.Start, text = "start text")
    }
    /**
     * Same body as the flag-on line; only the surrounding provider's
     * transferRouteStopLineStyle(false) makes it differ.
     */
    @JvmField var startStopLineFlagOff: @Composable () -> Unit = {
        TransferRouteTerminalStopLine(TransferRouteStopType.Start, text = "start text")
    }
    /**
     * The fields are read each time this lambda runs, so reassigning startStopLineFlagOn or
     * startStopLineFlagOff changes what this group shows.
     */
    @JvmField var startStopLines: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The provided style reaches only this content, so the on and off variants can sit
            // side by side, on first, 16 dp apart.
            CompositionLocalProvider(
                LocalTransferRouteStopLineStyle provides transferRouteStopLineStyle(true),
                content = startStopLineFlagOn
            )
            CompositionLocalProvider(
                LocalTransferRouteStopLineStyle provides transferRouteStopLineStyle(false),
                content = startStopLineFlagOff
            )
        }
    }
    @JvmField var endStopLineFlagOn: @Composable () -> Unit = {
        TransferRouteTerminalStopLine(TransferRouteStopType.End, text = "end text")
    }
    @JvmField var endStopLineFlagOff: @Composable () -> Unit = {
        TransferRouteTerminalStopLine(TransferRouteStopType.End, text = "end text")
    }
    /**
     * End stops get the same on-then-off pairing as start stops.
     */
    @JvmField var endStopLines: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            CompositionLocalProvider(
                LocalTransferRouteStopLineStyle provides transferRouteStopLineStyle(true),
                content = endStopLineFlagOn
            )
            CompositionLocalProvider(
                LocalTransferRouteStopLineStyle provides transferRouteStopLineStyle(false),
                content = endStopLineFlagOff
            )
        }
    }
    @JvmField var middleStopLineFlagOn: @Composable () -> Unit = {
        TransferRouteMiddleStopLine(text = "middle stop")
    }
    @JvmField var middleStopLineFlagOff: @Composable () -> Unit = {
        TransferRouteMiddleStopLine(text = "middle stop")
    }
    /**
     * Middle stops use TransferRouteMiddleStopLine, which takes no stop type.
     */
    @JvmField var middleStopLines: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            CompositionLocalProvider(
                LocalTransferRouteStopLineStyle provides transferRouteStopLineStyle(true),
                content = middleStopLineFlagOn
            )
            CompositionLocalProvider(
                LocalTransferRouteStopLineStyle provides transferRouteStopLineStyle(false),
                content = middleStopLineFlagOff
            )
        }
    }
}
