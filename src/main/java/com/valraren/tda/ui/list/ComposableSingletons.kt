/*
 * Holds fixed composable content for sample screens: stacked colour blocks, a 20-row text list
 * inside a swipe-to-refresh container, and a single sample card. Each value is created once, when
 * the object is first accessed, so every caller shares the same lambda instances. Control passes
 * between the two files: lazyColumnLambda hands LazyListBuilderLambda to the LazyColumn, and that
 * builder reads itemTextLambda back from this object for each row.
 */
package com.valraren.tda.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.card.CardItem
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH1

internal object ComposableSingletons
{
    // Four heading-and-block pairs, stacked yellow, red, green, cyan; the blocks are 250, 200, 250
    // and 250 dp tall, 950 dp in total, and each fills the available width.
    val colorBoxesLambda: @Composable () -> Unit = {
        tuiTypeLightH1(
            text = "COLOR"
        )
        Box(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth()
                .background(Color.Yellow)
        )

        tuiTypeLightH1(
            text = "COLOR"
        )
        Box(
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth()
                .background(Color.Red)
        )
        tuiTypeLightH1(
            text = "COLOR"
        )
        Box(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth()
                .background(Color.Green)
        )
        tuiTypeLightH1(
            text = "COLOR"
        )
        Box(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth()
                .background(Color.Cyan)
        )
    }

    // Row content for the lazy column; index 0 shows "Item: 0".
    val itemTextLambda: @Composable LazyItemScope.(index: Int) -> Unit =
        { index ->
            Text(text = "Item: $index")
        }

    // Passes the colour blocks as the only entry in the list given to DefaultList.
    val listLambda: @Composable () -> Unit =
        {
            DefaultList(
                items = listOf(
                    colorBoxesLambda
                )
            )
        }

    val lazyColumnLambda: @Composable () -> Unit =
        {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = LazyListBuilderLambda
            )
        }

    // isRefreshing stays false and onRefresh is NoOpAction, so a refresh request changes no state
    // here.
    val buttonLambda: @Composable () -> Unit =
        {
            SwipeToRefresh(
                isRefreshing = false,
                onRefresh = NoOpAction,
                content = lazyColumnLambda
            )
        }

    // Fixed 112 by 156 dp card built from a sample item; clicks go to CardClickIgnoreLambda and
    // have no effect.
    val cardLambda: @Composable () -> Unit =
        {
            CardImageWithTitle(
                modifier = Modifier,
                width = 112.dp,
                height = 156.dp,
                item = CardItem(
                    id = "AnId",
                    title = "A title",
                    imageUrl = "https://marmelab.com/images/blog/ascii-art-converter/homer.png",
                    testTag = "testTag"
                ),
                onSelected = CardClickIgnoreLambda
            )
        }
}
