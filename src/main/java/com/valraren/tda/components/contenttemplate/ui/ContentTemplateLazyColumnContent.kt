/*
 * Turns the ordered list of UI models held by the display state into lazy list items, picking one
 * composable per model type. The class is a function taking a LazyListScope, so it can be passed
 * wherever such a function is expected, and each call adds one item per model in list order. Only
 * the CTA button and the two carousels receive callbacks. Models of any type not matched get an
 * item that draws nothing, so they take no visible space.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateBulletsPodUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateCtaUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateHeadlineBlockUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateLargeCardCarouselUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSectionBlockUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSmallTileCarouselUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateTextUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateTitleUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState

/**
 * Lazy column that renders a content element based on its type.
 */
private class ContentTemplateLazyColumnContent(
    private val displayContent: ContentTemplateUiState.DisplayContent,
    private val onItemClick: (String) -> Unit,
    private val onCarouselClick: (String, String) -> Unit,
    private val onLinkClick: (String, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once per call, and no key is passed to itemsIndexed, so items are
        // identified by their position in the list.
        val listOfUiModels = displayContent.listOfUiModels
        // onItemClick goes to the CTA button and onLinkClick to the large card carousel, while
        // onCarouselClick serves the small tile carousel. The index is used only by the headline
        // case, and an empty list adds no items.
        scope.itemsIndexed(
            listOfUiModels
        ) { index, model ->
            when (model) {
                is ContentTemplateTitleUiModel -> ContentTemplateTitleUi(
                    model = model
                )
                is ContentTemplateTextUiModel -> ContentTemplateTextUi(
                    model = model
                )
                is ContentTemplateBulletsPodUiModel -> ContentTemplateBulletsPodUi(
                    model = model
                )
                is ContentTemplateCtaUiModel -> ContentTemplateCtaButtonUi(
                    model = model,
                    onCtaClicked = onItemClick
                )
                is ContentTemplateSmallTileCarouselUiModel -> ContentTemplateSmallTileCarouselUi(
                    model = model,
                    onItemClick = onCarouselClick
                )
                is ContentTemplateSectionBlockUiModel -> ContentTemplateSectionBlockUi(
                    model = model
                )
                is ContentTemplateHeadlineBlockUiModel -> {
                    // A headline that is not first in the list gets 20.dp of space above it. For
                    // example, index 0 renders flush while index 3 gets the spacer, and the spacer
                    // and headline share one lazy item.
                    if (index > 0) {
                        Spacer(modifier = Modifier.size(20.dp))
                    }
                    ContentTemplateHeadlineBlockUi(
                        model = model
                    )
                }
                is ContentTemplateLargeCardCarouselUiModel -> ContentTemplateLargeCardCarouselUi(
                    model = model,
                    onItemClick = onLinkClick
                )
                else -> Unit
            }
        }
    }
}
