/*
 * Shows the never-ask-again dialog inside an AnimatedVisibility scope. The dialog receives an
 * action built from the stored Context, a dismissal reports false through onSignatureChanged, and
 * labelProvider serves as its translate function.
 */
package com.valraren.tda.components.signature.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class SignatureAnimatedContent(
    private val onSignatureChanged: Function1<Boolean, Unit>,
    private val labelProvider: (Int) -> String,
    private val context: Context
) {
    @Composable
    fun AnimatedVisibilityScope.AnimatedContent() {
        val dialogActions = OpenAppSettingsAction(context)
        NeverAskAgainDialog(
            settingsCallback = dialogActions,
            onDismiss = { onSignatureChanged(false) },
            translate = labelProvider
        )
    }
}
