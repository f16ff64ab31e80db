/*
 * Holds a modifier, a display state and its callbacks, and renders ContentTemplateDisplayContentUi
 * from them when the object is invoked as a composable with no arguments.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState

private class ContentTemplateDisplayContentModifierLambda(
    private val modifier: Modifier,
    private val displayContent: ContentTemplateUiState.DisplayContent,
    private val onTabSelected: (Int?) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onItemClick: (String, String?) -> Unit,
    private val onCarouselClick: (String, String) -> Unit,
    private val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // onTabSelected is passed as onOpenGallery, so opening the gallery reports through the
        // tab-selection callback with its nullable Int.
        ContentTemplateDisplayContentUi(
            modifier = modifier,
            content = displayContent,
            onOpenGallery = onTabSelected,
            onLinkClick = onLinkClick,
            onItemClick = onItemClick,
            onCarouselClick = onCarouselClick,
            onBackClick = onBackClick
        )
    }
}
