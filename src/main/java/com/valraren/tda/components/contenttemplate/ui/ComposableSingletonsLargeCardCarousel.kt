/*
 * Renders ContentTemplateLargeCardCarouselUi with a fixed model of three identical cards inside a
 * full-width white Column. The object offers two entry points to this content, the composable
 * LargeCardCarouselPreview and a stored lambda that calls it, and both end in the private
 * LargeCardCarouselPreviewContent. Card clicks go to NoOpStringPairLambda, so tapping a card here
 * does nothing.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.components.contenttemplate.models.TuiBlue
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateLargeCardCarouselItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateLargeCardCarouselUiModel

/**
 * As an object, it is initialised once, so its lambda property is a single value shared by every
 * caller.
 */
internal object ComposableSingletonsLargeCardCarousel {

    @Composable
    internal fun LargeCardCarouselPreview() {
        LargeCardCarouselPreviewContent()
    }

    /**
     * Stored as a value rather than built on each call, so every use receives the same lambda
     * instance.
     */
    val largeCardCarouselPreviewLambda: @Composable () -> Unit =
        @Composable {
            LargeCardCarouselPreview()
        }
}

@Composable
private fun LargeCardCarouselPreviewContent() {
    // The Column fills the available width and paints white behind the carousel, so any light or
    // transparent card areas show against a known colour.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        ContentTemplateLargeCardCarouselUi(
            model = ContentTemplateLargeCardCarouselUiModel(
                title = "title",
                carousel = listOf(
                    ContentTemplateLargeCardCarouselItemUiModel(
                        image = "https://marmelab.com/images/blog/ascii-art-converter/homer.png",
                        textTitle = "textTitle",
                        bodyText = "bodyText",
                        backgroundColor = "000000",
                        textColor = "ffffff",
                        link = "link",
                        brandLogo = TuiBlue
                    ),
                    ContentTemplateLargeCardCarouselItemUiModel(
                        image = "https://marmelab.com/images/blog/ascii-art-converter/homer.png",
                        textTitle = "textTitle",
                        bodyText = "bodyText",
                        backgroundColor = "000000",
                        textColor = "ffffff",
                        link = "link",
                        brandLogo = TuiBlue
                    ),
                    ContentTemplateLargeCardCarouselItemUiModel(
                        image = "https://marmelab.com/images/blog/ascii-art-converter/homer.png",
                        textTitle = "textTitle",
                        bodyText = "bodyText",
                        backgroundColor = "000000",
                        textColor = "ffffff",
                        link = "link",
                        brandLogo = TuiBlue
                    )
                ),
                prefixTestTag = "contentTemplateLargeCardCarouselTestTag"
            ),
            onItemClick = NoOpStringPairLambda
        )
    }
}
