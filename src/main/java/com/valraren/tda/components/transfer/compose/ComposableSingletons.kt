/*
 * Holds composable lambdas that show transfer route stop lines in previews, one pair for each stop
 * kind: start, end and middle. Each group lambda stacks its pair in a Column and wraps the first
 * in a provider of transferRouteColors(true) and the second in one of transferRouteColors(false).
 * This lets the two lambdas in a pair share one body and still render differently. The group
 * lambdas read the pair fields only when they run, and all fields are mutable @JvmField vars, so
 * reassigning a pair lambda changes what its group shows.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp

// Shared content for the stop line previews: each stop kind shown with the style flag set and unset.
object ComposableSingletons {
    /**
     * Start lines use ExpandedLegState; their colors come from the LocalTransferRouteColors value
     * around the call, not from this lambda.
     */
    @JvmField var startStopLineFlagOn: @Composable () -> Unit = {
        TransferRoute(leg = TransferLegUiState.ExpandedLegState, text = "start text")
    }
    /**
     * Same body as the flag-on line; only the surrounding provider's
     * transferRouteColors(false) makes it differ.
     */
    @JvmField var startStopLineFlagOff: @Composable () -> Unit = {
        TransferRoute(leg = TransferLegUiState.ExpandedLegState, text = "start text")
    }
    /**
     * The two variants are spaced 16.dp apart, with flag-on placed above flag-off.
     */
    @JvmField var startStopLines: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(true),
                content = startStopLineFlagOn
            )
            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(false),
                content = startStopLineFlagOff
            )
        }
    }
    /**
     * End lines differ from start lines only by CollapsedLegState and their text.
     */
    @JvmField var endStopLineFlagOn: @Composable () -> Unit = {
        TransferRoute(leg = TransferLegUiState.CollapsedLegState, text = "end text")
    }
    /**
     * Its body matches endStopLineFlagOn; only the provider in endStopLines sets the two apart.
     */
    @JvmField var endStopLineFlagOff: @Composable () -> Unit = {
        TransferRoute(leg = TransferLegUiState.CollapsedLegState, text = "end text")
    }
    @JvmField var endStopLines: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(true),
                content = endStopLineFlagOn
            )
            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(false),
                content = endStopLineFlagOff
            )
        }
    }
    /**
     * Middle lines follow the same pairing, and the provider in middleStopLines still wraps each
     * one.
     */
    @JvmField var middleStopLineFlagOn: @Composable () -> Unit = {
        TransferMiddleStop(text = "middle stop")
    }
    @JvmField var middleStopLineFlagOff: @Composable () -> Unit = {
        TransferMiddleStop(text = "middle stop")
    }
    /**
     * Middle stops use TransferMiddleStop, which takes no leg state.
     */
    @JvmField var middleStopLines: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(true),
                content = middleStopLineFlagOn
            )
            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(false),
                content = middleStopLineFlagOff
            )
        }
    }
}
