/*
 * Shows a default dialog titled "Title" inside an animated-visibility scope. Both its dismiss
 * handler and its button write false into the passed state, so the caller's flag ends up false
 * whichever path closes it.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun AnimatedVisibilityScope.TuiDialogAnimatedContent(flag: MutableState<Boolean>) {
    TuiDefaultDialog(
        onDismiss = { flag.value = false },
        title = "Title",
        content = {
            Button(
                onClick = { flag.value = false },
                content = TuiDialogPreviews.buttonContent,
            )
        }
    )
}
