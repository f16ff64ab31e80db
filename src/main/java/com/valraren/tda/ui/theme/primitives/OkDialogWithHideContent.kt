package com.valraren.tda.ui.theme.primitives

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Single-button dialog: dismissing and pressing Ok both set the flag to false. Callbacks are
 * remembered per state object.
 */
internal class OkDialogWithHideContent(private val state: MutableState<Boolean>) :
    @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        TuiDefaultDialog(
            onDismissRequest = remember(state) { HideConfirmDialogOnDismissAction(state) },
            onConfirmButtonClick = remember(state) { HideConfirmDialogOnCancelAction(state) },
            title = "Title",
            confirmButtonText = "Ok",
            content = TuiDialogPreviews.okDialogWithHideBody
        )
    }
}
