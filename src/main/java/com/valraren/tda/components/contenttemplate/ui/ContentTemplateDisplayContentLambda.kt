/*
 * Wraps one display state, its three click callbacks and a coroutine scope in an object whose
 * composable invoke takes no arguments and renders ContentTemplateContentListUi with those
 * captured values, so the content list can be handed on as a plain composable call.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState
import kotlinx.coroutines.CoroutineScope

private class ContentTemplateDisplayContentLambda(
    private val displayContent: ContentTemplateUiState.DisplayContent,
    private val onLinkClick: (String) -> Unit,
    private val onItemClick: (String, String?) -> Unit,
    private val onCarouselClick: (String, String) -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        ContentTemplateContentListUi(
            content = displayContent,
            onLinkClick = onLinkClick,
            onItemClick = onItemClick,
            onCarouselClick = onCarouselClick,
            coroutineScope = scope
        )
    }
}
