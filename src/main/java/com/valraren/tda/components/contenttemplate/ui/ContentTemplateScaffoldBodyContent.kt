/*
 * Adapts the content list to the body slot of a collapsing-toolbar scaffold: invoking it with the
 * scaffold scope renders ContentTemplateContentListUi from the captured state, callbacks and
 * coroutine scope.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState
import kotlinx.coroutines.CoroutineScope
import me.onebone.toolbar.CollapsingToolbarScaffoldScope

private class ContentTemplateScaffoldBodyContent(
    private val displayContent: ContentTemplateUiState.DisplayContent,
    private val onLinkClick: (String) -> Unit,
    private val onItemClick: (String, String?) -> Unit,
    private val onCarouselClick: (String, String) -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(toolbarScope: CollapsingToolbarScaffoldScope) {
        // Uses the same call and arguments as ContentTemplateDisplayContentLambda, so given the
        // same inputs both render the same list.
        ContentTemplateContentListUi(
            content = displayContent,
            onLinkClick = onLinkClick,
            onItemClick = onItemClick,
            onCarouselClick = onCarouselClick,
            coroutineScope = scope
        )
    }
}
