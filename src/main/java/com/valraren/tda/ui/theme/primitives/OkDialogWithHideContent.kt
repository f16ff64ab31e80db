/*
 * Shows a dialog with fixed texts and an Ok positive label. Both its dismissal and its positive
 * click write false to the shared state, through HideConfirmDialogOnDismissAction and
 * HideConfirmDialogOnCancelAction, and each action is remembered per state object so recomposition
 * reuses it.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class OkDialogWithHideContent(private val state: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        TuiDefaultDialog(
            onDismiss = remember(state) { HideConfirmDialogOnDismissAction(state) },
            onPositiveClick = remember(state) { HideConfirmDialogOnCancelAction(state) },
            title = "Title",
            positiveText = "Ok",
            content = TuiDialogPreviews.okDialogWithHideBody
        )
    }
}
