package com.valraren.tda.ui.theme.primitives

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Two-button dialog: dismissing and confirming both set the same flag to false. Callbacks are
 * remembered per state object across recompositions.
 */
internal class ConfirmDialogContent(private val state: MutableState<Boolean>) :
    @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        TuiDefaultDialog(
            onDismissRequest = remember(state) { HideDialogOnDismissAction(state) },
            onConfirmButtonClick = remember(state) { HideDialogOnOkAction(state) },
            title = "Title",
            confirmButtonText = "Confirm",
            dismissButtonText = "Cancel",
            content = TuiDialogPreviews.confirmDialogBody
        )
    }
}
