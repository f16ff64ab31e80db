package com.valraren.tda.ui.text

import androidx.annotation.IntRange
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.indexedTestTag

@Suppress("ktlint:trailing-comma-on-declaration-site")
/**
 * renders the default bullet UI
 * @param modifier the modifier to be applied to the component
 * @param text the text to be displayed
 * @param color the color of the text
 * @param weight the font weight of the text
 * @param style the [TextStyle] to be applied to the text
 * @param index the order of the item in a given list of items, it will be matched for
 * the test tags
 */
@Composable
fun TuiBullet(
    modifier: Modifier = Modifier,
    text: String,
    @IntRange(from = 0) index: Int,
    weight: FontWeight? = null,
    color: Color = Color.Unspecified,
    style: TextStyle = TuiTheme.typography.body1,
) {
    // With multi-line text, the dot is centred on the whole text block, not on its first line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 50 percent corner radius on a 4dp square draws a round dot.
        Box(
            modifier =
                Modifier
                    .size(4.dp)
                    .background(
                        TuiTheme.colors.bulletColor,
                        RoundedCornerShape(50)
                    )
                    .indexedTestTag("bullet_icon", index)
        )
        // fontWeight is passed separately, so a non-null weight overrides the weight in style.
        Text(
            modifier = Modifier.indexedTestTag("bullet_text", index),
            text = text,
            color = color,
            fontWeight = weight,
            style = style,
        )
    }
}

@Preview(name = "BulletImage", showBackground = true)
@Composable
fun TuiBulletPreview() {
    ProvideTuiTheme {
        TuiBullet(text = "BulletImage preview", index = 0)
    }
}
