/*
 * Shows an error message as centered text on a white box in place of a tracking map, with a 200 by
 * 150 dp preview inside the app theme.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.R
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne

@Preview(
    device = Devices.PIXEL_3,
    showBackground = true,
    widthDp = 200,
    heightDp = 150
)
@Composable
internal fun PreviewTrackingMapErrorBox() {
    TuiTheme {
        TrackingMapErrorBox(
            error = "Test error message"
        )
    }
}

@Composable
internal fun TrackingMapErrorBox(
    modifier: Modifier = Modifier,
    error: String
) {
    // The box takes its size from the caller's modifier, with the white background added after it,
    // so the centering only shows if the caller gives it room.
    Box(
        modifier = modifier.background(colorResource(id = R.color.tui_monochromes_tui_white)),
        contentAlignment = Alignment.Center
    ) {
        // Content alignment centers the text block in the box, TextAlign.Center centers each
        // wrapped line, and the padding keeps the message off the edges.
        tuiTypeBodyOne(
            modifier = Modifier.padding(
                all = TuiThemeAccessors.dimensions.contentPadding
            ),
            textAlign = TextAlign.Center,
            text = error,
        )
    }
}
