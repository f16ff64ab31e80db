package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.models.ContentCardModel

private class ContentCardWithActionSectionComposable(
    private val model: ContentCardModel,
    private val onClick: (ContentCardModel) -> Unit,
    private val changedFlags: Int
) {
    /**
     * Draws the section for [model]; [changedFlags] are the change flags the card passed for
     * model and onClick.
     */
    @Composable
    operator fun invoke() {
        ComposeMenu(model, onClick)
    }
}
