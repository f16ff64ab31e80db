/*
 * Previews, inside the TUI theme, the collapsible text that ExpandableText draws, here with a
 * fixed sample text, a two-line limit and no test tag. A remembered Boolean holds the open state;
 * the click handler gets that state, and maxLines is worked out from it again on each
 * recomposition.
 */
package com.valraren.tda.ui.text

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.ui.theme.ProvideTuiTheme
import theme.TuiTextStyles

// A long text cut to two lines; a tap expands it fully and a second tap collapses it again.
@Preview(showBackground = true)
@Composable
fun TuiExpandableTextPreview() {
    ProvideTuiTheme {
        // remember keeps the Boolean across recompositions; without it every recomposition would
        // reset the text to two lines.
        val expanded = remember { mutableStateOf(false) }
        // maxLines reads expanded.value, so any change ToggleStateAction makes to it lays the text
        // out again with the new limit.
        Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud " +
                "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.",
            style = TuiTextStyles.body,
            maxLines = if (expanded.value) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.clickable(onClick = ToggleStateAction(expanded)),
        )
    }
}
