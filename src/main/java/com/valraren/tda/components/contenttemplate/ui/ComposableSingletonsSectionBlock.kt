/*
 * Renders ContentTemplateSectionBlockUi with a fixed model, a title and two identical items that
 * share the ic_campervan drawable, inside a full-width white Column. SectionBlockPreview and the
 * stored sectionBlockPreviewLambda both lead to the private SectionBlockPreviewContent, so either
 * can be handed to code that expects composable content.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valraren.tda.R
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSectionBlockItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSectionBlockUiModel

internal object ComposableSingletonsSectionBlock {

    @Composable
    internal fun SectionBlockPreview() {
        SectionBlockPreviewContent()
    }

    /**
     * Built once in the object, so every use gets the same lambda instance.
     */
    val sectionBlockPreviewLambda: @Composable () -> Unit =
        @Composable {
            SectionBlockPreview()
        }
}

@Composable
private fun SectionBlockPreviewContent() {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // Unlike the carousel preview, no click callback is passed here. Each item's text is
        // joined from several literals only to keep the source lines short, and the result is one
        // sentence.
        ContentTemplateSectionBlockUi(
            model = ContentTemplateSectionBlockUiModel(
                title = "Canary Islands",
                items = listOf(ContentTemplateSectionBlockItemUiModel(
                    icon = R.drawable.ic_campervan,
                    title = "Jedi",
                    text = "a member of a group of fighters who are trained to protect and " +
                        "help others, who use special swords called lightsabres, and who have " +
                        "some special mental powers"),

                    ContentTemplateSectionBlockItemUiModel(
                        icon = R.drawable.ic_campervan,
                        title = "Jedi",
                        text = "a member of a group of fighters who are trained to protect " +
                            "and help others, who use special swords called lightsabres, and who " +
                            "have some special mental powers"
                    )
                )
            )
        )
    }
}
