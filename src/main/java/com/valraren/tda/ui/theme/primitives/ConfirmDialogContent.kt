/*
 * Shows a confirm dialog with fixed texts, where dismissing it or pressing the positive button
 * sets the shared state to false.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ConfirmDialogContent(private val state: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        TuiDefaultDialog(
            onDismiss = remember(state) { HideDialogOnDismissAction(state) },
            onPositiveClick = remember(state) { HideDialogOnOkAction(state) },
            title = "Title",
            positiveText = "Confirm",
            negativeText = "Cancel",
            content = TuiDialogPreviews.confirmDialogBody
        )
    }
}
