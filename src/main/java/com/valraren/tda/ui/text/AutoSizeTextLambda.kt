/*
 * Preview content that shows the same long sentence twice through AutoResizeText, each allowed a
 * font size from 12.sp up to the theme's h1 size in the theme's h1 style. The two calls differ
 * only in line limit and overflow. This lets one compare the single-line and three-line results at
 * the same width.
 */
package com.valraren.tda.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.valraren.tda.ui.theme.TuiThemeAccessors

internal val AutoSizeTextLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Limited to one line, with any text that still does not fit ending in an ellipsis.
        AutoResizeText(
            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur aliquam consectetur nunc id rutrum. Pellentesque ultrices congue justo ac iaculis.",
            fontSizeRange = FontSizeRange(
                min = 12.sp,
                max = TuiThemeAccessors.getTypography().h1.fontSize
            ),
            modifier = Modifier.fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TuiThemeAccessors.getTypography().h1
        )
        // Allows three lines and passes no overflow, so AutoResizeText's own default overflow
        // applies.
        AutoResizeText(
            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur aliquam consectetur nunc id rutrum. Pellentesque ultrices congue justo ac iaculis.",
            fontSizeRange = FontSizeRange(
                min = 12.sp,
                max = TuiThemeAccessors.getTypography().h1.fontSize
            ),
            modifier = Modifier.fillMaxWidth(),
            maxLines = 3,
            style = TuiThemeAccessors.getTypography().h1
        )
    }
}
