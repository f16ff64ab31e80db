/*
 * Holds one prebuilt composable lambda that lays out a full-width white column containing a small
 * tile carousel filled with fixed sample data. The lambda is created once, when the object is
 * first initialised, and every caller then shares the same instance. Item clicks are routed to
 * NoOpStringPairCallback, so tapping a tile triggers whatever that callback does.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSmallTileCarouselItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSmallTileCarouselUiModel

internal object ContentTemplateSingletons {
    /**
     * composableLambdaInstance receives a fixed key and tracked set to false, and the block runs
     * only when the lambda is invoked inside a composition.
     */
    val smallTileCarouselLambda: ComposableLambda = composableLambdaInstance(-177433119, false, @Composable {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
        ) {
            // All three sample items are identical, and prefixTestTag is passed so each card can
            // receive a test tag derived from this prefix.
            ContentTemplateSmallTileCarouselUi(
                model = ContentTemplateSmallTileCarouselUiModel(
                    title = "Title",
                    subTitle = "subTitle",
                    items = listOf(
                        ContentTemplateSmallTileCarouselItemUiModel(
                            imageUrl = "https://marmelab.com/images/blog/ascii-art-converter/homer.png",
                            deeplink = "deeplink",
                            title = "title",
                        ),
                        ContentTemplateSmallTileCarouselItemUiModel(
                            imageUrl = "https://marmelab.com/images/blog/ascii-art-converter/homer.png",
                            deeplink = "deeplink",
                            title = "title",
                        ),
                        ContentTemplateSmallTileCarouselItemUiModel(
                            imageUrl = "https://marmelab.com/images/blog/ascii-art-converter/homer.png",
                            deeplink = "deeplink",
                            title = "title",
                        ),
                    ),
                    prefixTestTag = "contentTemplateSmallTileCarouselCardTestTag",
                ),
                onItemClick = NoOpStringPairCallback
            )
        }
    })
}
