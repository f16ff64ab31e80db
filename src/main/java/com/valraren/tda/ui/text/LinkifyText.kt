/*
 * Builds text in which chosen words become tappable links, and shows it in a ClickableText. The
 * first occurrence of each action's word is styled and tagged with its url, using the word as the
 * tag. A tap offset is matched against those tags, and each hit runs the action's optional
 * callback and then opens the url. TextClickablePreview renders the stored preview lambda inside
 * the theme.
 */
package com.valraren.tda.ui.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

@Composable
fun TextClickablePreview() {
    TuiTheme.ProvideTuiTheme(
        content = LinkifyTextSingletons.linkifyTextLambda
    )
}

@Composable
fun TextWithCustomLinks(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String,
    actions: List<ClickableLinks>,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
) {

    val annotatedString = buildAnnotatedString {
        append(text)
        actions.forEach {
            // Only the first occurrence is linked, and it may sit inside a longer word. For
            // example, "ab" in "xxab" gives start 2 and end 4.
            val startIndex = text.indexOf(it.word)
            // A word not found in the text skips only this action.
            if (startIndex < 0) return@forEach
            val endIndex = startIndex + it.word.length
            val linkStyle = SpanStyle(
                color = TuiThemeAccessors.getColors().linkColor,
                fontWeight = FontWeight.Bold,
            )
            addStyle(linkStyle, start = startIndex, end = endIndex)
            addStringAnnotation(
                tag = it.word,
                annotation = it.url,
                start = startIndex,
                end = endIndex
            )
        }
    }

    // Read during composition because the onClick lambda runs outside composition, where
    // CompositionLocals cannot be read.
    val uriHandler = LocalUriHandler.current

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            actions.mapNotNull { linkAction ->
                annotatedString.getStringAnnotations(linkAction.word, offset, offset)
                    .firstOrNull()?.let {
                        Pair(it, linkAction)
                    }
            }.forEach {
                // Each action whose annotation covers the tapped offset fires, and its callback
                // runs before the url opens. A tap outside every link does nothing.
                it.second.onClick?.invoke()
                uriHandler.openUri(it.first.item)
            }
        }
    )
}
