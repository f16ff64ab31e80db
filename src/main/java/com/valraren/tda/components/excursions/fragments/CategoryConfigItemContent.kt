/*
 * Renders an excursion configuration item's category as body text, padded 16dp from the start and
 * top, rotated by the angle the caller passes and tinted with the caller's colour.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigItem
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne

internal class CategoryConfigItemContent(private val item: ExcursionConfigItem) {

    @Composable
    operator fun invoke(rotation: Float, color: Color) {
        // Padding comes before rotate in the modifier chain, so only the text inside the padded
        // area turns and the padding does not; the test tag reuses the item's category
        // accessibility label.
        tuiTypeBodyOne(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .rotate(rotation)
                .testTag(item.accessibleLabels.categoryLabel),
            color = color,
            textAlign = TextAlign.Left,
            text = item.category
        )
    }
}
