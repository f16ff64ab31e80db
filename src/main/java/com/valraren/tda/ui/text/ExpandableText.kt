package com.valraren.tda.ui.text

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.valraren.tda.utils.indexedTestTag
import theme.TuiTextStyles

/**
 * A text cut to [collapseLines] lines with an ellipsis; a tap expands it fully and a second tap
 * collapses it again. [itemIndex] tells the list item it belongs to apart in the test tag.
 */
@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    collapseLines: Int,
    itemIndex: Int
) {
    val expanded = remember { mutableStateOf(false) }
    Text(
        text = text,
        style = TuiTextStyles.body,
        maxLines = if (expanded.value) Int.MAX_VALUE else collapseLines,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier
            .indexedTestTag("expandable_text", itemIndex)
            .clickable(onClick = ToggleStateAction(expanded)),
    )
}
