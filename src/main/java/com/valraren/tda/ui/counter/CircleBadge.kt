/*
 * Draws a filled circle of model.size in model.color and centres model.text over it in bold white
 * 14sp type. The Box stacks the Canvas and the Text and centres both, taking the larger of the two
 * as its size. Test tags on the Box and the Text let UI tests find the badge and its label.
 * CircleBadgePreview renders a red badge reading 99.
 */
package com.valraren.tda.ui.counter

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

@Composable
fun CircleBadge(
    modifier: Modifier = Modifier,
    model: BadgeModel
) {

    Box(
        modifier = modifier
            .testTag("circle badge"),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .size(model.size)
        ) {
            // With no radius given, the circle is centred and its radius is half the canvas's
            // shorter side, so it fills model.size.
            drawCircle(
                color = model.color
            )
        }
        Text(
            text = model.text,
            modifier = Modifier
                .testTag("circle badge text"),
            color = Color.White,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TuiTextStyles.fontFamily,
                baselineShift = BaselineShift(0.1f),
                textAlign = TextAlign.Center,
            )
        )
    }
}

@Composable
internal fun CircleBadgePreview() {
    CircleBadge(
        model = BadgeModel(
            text = "99",
            color = Color.Red
        )
    )
}
