/*
 * Renders a Duration's text as body-two type in the theme text colour, adding theme spacing above
 * and below.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.Duration
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.TuiTypeBodyTwo

@Composable
fun TransferDuration(modifier: Modifier, duration: Duration) {

    // The padding is chained after the caller's modifier, so anything the caller set, such as a
    // background, also covers the padded area.
    TuiTypeBodyTwo(
        text = duration.text,
        modifier = modifier.padding(
            top = TuiTheme.dimensions.spacingMedium,
            bottom = TuiTheme.dimensions.spacingXsmall,
        ),
        color = TuiTheme.colors.text,
    )
}
