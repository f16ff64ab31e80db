/*
 * Preview that links three words in a sentence. Only "clickable" carries a callback, a
 * ToggleStateAction over the remembered isClicked flag. Each tap on that word flips the flag,
 * showing or hiding a message below the text. Every link still opens its url through the uri
 * handler.
 */
package com.valraren.tda.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiThemeAccessors

internal val LinkifyTextLambda: @Composable () -> Unit = {
    val isClicked = remember {
        mutableStateOf(false)
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        val style = TuiThemeAccessors.getTypography().body2.copy(color = TuiThemeAccessors.getColors().textColor)
        // Keyed on the state object, so the same action instance is reused across recompositions.
        val action: () -> Unit = remember(isClicked) {
            ToggleStateAction(isClicked)
        }
        TextWithCustomLinks(
            style = style,
            text = "This is a text with multiple links. This some words can be clickable",
            actions = listOf(
                ClickableLinks("links", "someLink1", null),
                ClickableLinks("words", "someLink2", null),
                ClickableLinks("clickable", "someLink3", action)
            )
        )
        // Reading the value here makes this Column recompose when the action toggles it.
        if (isClicked.value) {
            val clickedTextStyle = TuiThemeAccessors.getTypography().body2.copy(color = TuiThemeAccessors.getColors().textColor)
            Text(
                text = "Text clicked! Click again to dismiss", modifier = Modifier.padding(top = 8.dp),
                style = clickedTextStyle
            )
        }
    }
}
