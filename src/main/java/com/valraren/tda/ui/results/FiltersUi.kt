/*
 * Draws a tappable filter control from a FiltersUiModel: a filter icon, an optional circular count
 * badge over it, and a text label beside it. Taps anywhere in the row go to the model's onClick.
 * The composable holds no state of its own, so the display changes only when a new model is passed
 * in. The icon and the label get test tags built from string resources, so UI tests can find them.
 * A preview function renders the control with a sample badge.
 */
package com.valraren.tda.ui.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.R
import com.valraren.tda.ui.counter.BadgeModel
import com.valraren.tda.ui.counter.CircleBadge
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles
import com.valraren.tda.utils.testTag

@Composable
fun Filters(
    model: FiltersUiModel,
) {
    Row(
        modifier = Modifier.clickable { model.onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The box is 40dp tall and the icon is 24dp, so the centered icon leaves 8dp above it; the
        // badge sits in the box's top-end corner.
        Box(
            modifier = Modifier
                .height(40.dp)
                .padding(start = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The same localized string is both the accessibility description and the test tag, so
            // tests find the icon by its spoken label.
            val contentDescription = stringResource(R.string.filter_icon)
            Image(
                painter = painterResource(id = R.drawable.ic_filters),
                contentDescription = contentDescription,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(28.dp, 24.dp)
                    .testTag(contentDescription),
            )
            // A null badgeModel shows no badge; otherwise the badge is drawn after the image, so
            // it paints on top of it.
            model.badgeModel?.let {
                CircleBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd),
                    model = it,
                )
            }
        }
            // The row aligns children to the top, so the label centers itself vertically against
            // the 40dp icon box.
            Text(
                text = model.text,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically)
                    .testTag(stringResource(id = R.string.filter_label)),
                color = TuiThemeAccessors.colors.labelText,
                style = TuiTextStyles.label,
            )
    }
}

/**
 * Sample content with a red badge reading 1 and a click handler that does nothing.
 */
@Composable
fun FiltersPreview() {
    Filters(
        FiltersUiModel(
            text = "filters",
            badgeModel = BadgeModel(
                text = "1",
                color = Color.Red,
            ),
            onClick = {},
        )
    )
}
