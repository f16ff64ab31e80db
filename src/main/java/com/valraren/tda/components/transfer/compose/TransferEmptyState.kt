/*
 * Renders an EmptyState model whose image is a drawable resource id and whose title and
 * description are strings. The caller's modifier sizes and places the whole column.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.transfer.models.EmptyState as EmptyStateModel
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH4

/**
 * The transfer screen's empty state: the image, then the title and the description, centred in a
 * column.
 */
@Composable
internal fun EmptyState(
    modifier: Modifier = Modifier,
    emptyState: EmptyStateModel,
) {
    // spacedBy puts 16 dp only between the three children, not before the image or after the
    // description.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative: the title and description carry the meaning.
        Image(
            painter = painterResource(id = emptyState.image),
            contentDescription = null,
        )
        // Centred text keeps wrapped lines aligned under the centred image, because
        // horizontalAlignment only centres each text box within the column.
        tuiTypeLightH4(
            text = emptyState.title,
            textAlign = TextAlign.Center,
        )
        tuiTypeBodyOne(
            text = emptyState.description,
            textAlign = TextAlign.Center,
        )
    }
}
