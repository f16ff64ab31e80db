package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.runtime.Composer
import com.valraren.tda.ui.compose.invokeComposable

// Re-runs the error UI composition with the captured callbacks and change flags.
private class ContentTemplateScreenContent(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is ignored; the captured change flags are passed on with their
     * lowest bit set.
     */
    override fun invoke(composer: Composer, force: Int) {
        invokeComposable(composer, changed or 1) { ContentTemplateErrorUi(onPrimaryClick, onSecondaryClick) }
    }
}
