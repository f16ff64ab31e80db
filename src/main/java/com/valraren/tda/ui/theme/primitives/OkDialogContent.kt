/*
 * Shows a dialog with fixed texts and an Ok positive label, which passes no negative label.
 * Dismissal goes to ResetStateSetter and the positive click goes to CloseStateSetter, each built
 * around the shared state and remembered per state object.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class OkDialogContent(private val state: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        TuiDefaultDialog(
            onDismiss = remember(state) { ResetStateSetter(state) },
            onPositiveClick = remember(state) { CloseStateSetter(state) },
            title = "Title",
            positiveText = "Ok",
            content = TuiDialogPreviews.okDialogBody
        )
    }
}
