/*
 * Top-level composable lambda whose only call is PreviewEmptyState from the transfer compose
 * package.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.components.transfer.compose.PreviewEmptyState

val TransferComposeContent: @Composable () -> Unit = {
    PreviewEmptyState()
}
