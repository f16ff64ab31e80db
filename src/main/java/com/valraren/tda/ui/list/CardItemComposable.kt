/*
 * Renders the card at a given lazy-list index as an image-with-title tile, converting the stored
 * float width and height to dp.
 */
package com.valraren.tda.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.card.CardItem

class CardItemComposable(
    val items: List<CardItem>,
    val width: Float,
    val height: Float,
    val onClick: (CardItem) -> Unit
)
{
    val content: @Composable LazyItemScope.(index: Int) -> Unit =
        { index ->
            val card = items[index]

            CardImageWithTitle(
                modifier = Modifier,
                width = width.dp,
                height = height.dp,
                item = card,
                onSelected = remember(onClick, card) { CardClickLambda(onClick, card) }
            )
        }
}
