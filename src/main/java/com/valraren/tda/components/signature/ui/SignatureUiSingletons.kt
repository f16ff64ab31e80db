/*
 * Holds one shared composable lambda that shows the signature screen with fixed English texts. Its
 * back and save hooks go to singletons that do nothing, and translate goes to one that returns an
 * empty label.
 */
package com.valraren.tda.components.signature.ui

import androidx.compose.runtime.Composable

internal object SignatureUiSingletons {

    /**
     * The lambda is created once with the object, so every caller composes the same instance.
     */
    val signaturePadLambda: @Composable () -> Unit = {
        SignatureUi(
            title = "Signature",
            description = "Draw your signature with your finger on the screen.\nPress reset to delete the signature and try again.",
            resetLabel = "Reset",
            ctaLabel = "Save",
            navigateBack = ClearSignatureLambda,
            onSave = UriResultLambda,
            translate = IndexLabelLambda
        )
    }

}
