/*
 * Shrinks a Text's font size until its laid-out height stops overflowing, and hides the text until
 * then. The size starts at the range's max. Each layout pass that overflows lowers the size by one
 * step and recomposes, never going below min. Once the text fits or min is reached, a flag lets
 * drawing proceed.
 */
package com.valraren.tda.ui.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valraren.tda.ui.theme.ProvideTuiTheme

/**
 * Use this component to resize text to fit in a Box of given fixed size
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Held in sp as a float across recompositions, so each overflowing pass lowers the size from
    // the previous one.
    var textSize by remember { mutableStateOf(fontSizeRange.max.value) }
    var readyToDraw by remember { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Layout still runs while drawing is skipped, so onTextLayout keeps firing but the
            // oversized passes never appear on screen.
            if (readyToDraw) drawContent()
        },
        color = color,
        fontSize = textSize.sp,
        letterSpacing = TextUnit.Unspecified,
        textDecoration = decoration,
        textAlign = align,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (result.didOverflowHeight && !readyToDraw) {
                val nextFontSize = textSize - fontSizeRange.step.value
                // With max 20, step 2 and min 12, the size goes 20, 18, 16, 14; the next value,
                // 12, reaches min and triggers drawing.
                if (nextFontSize <= fontSizeRange.min.value) {
                    textSize = fontSizeRange.min.value
                    // Drawing starts at min even if the text still overflows there, so the
                    // shrinking loop ends.
                    readyToDraw = true
                } else {
                    textSize = nextFontSize
                }
            } else {
                // This branch also runs once readyToDraw is true, so a later overflowing layout
                // never shrinks the text again.
                readyToDraw = true
            }

        },
        style = style
    )
}

@Preview(name = "AutoResizeText", showBackground = true)
@Composable
fun AutoSizeTextPreview() {
    ProvideTuiTheme {
        Box(modifier = Modifier.size(100.dp)) {
            // Centres the text in a fixed 100 dp box with a 12 to 20 sp range.
            AutoResizeText(
                text = "HelloWorld!",
                modifier = Modifier.align(Alignment.Center),
                fontSizeRange = FontSizeRange(
                    min = 12.sp,
                    max = 20.sp
                )
            )
        }
    }
}
