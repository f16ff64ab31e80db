/*
 * Renders a headline block as a coloured column with a title and, when text entries exist, a
 * divider followed by one row per entry. Each row pairs a marker from HeadlineFormat with the
 * entry's text. Both colours arrive as strings and are parsed through ColorUtils with the current
 * context. The text colour is parsed once and shared by the title, the entries and the markers.
 * The preview function feeds the block a fixed sample model.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.contenttemplate.models.HeadlineTextFormat
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateHeadlineBlockUiModel
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.utils.ColorUtils

@Composable
fun ContentTemplateHeadlineBlockUi(
    modifier: Modifier = Modifier,
    model: ContentTemplateHeadlineBlockUiModel,
) {
    val context = LocalContext.current
    // The colour is parsed once here, so the title, the body lines and the bullet or number
    // markers always match.
    val textColor = Color(ColorUtils.parseColor(context, model.textColor))
    Column(
        modifier = modifier
            .background(Color(ColorUtils.parseColor(context, model.backgroundColor)))
            .padding(16.dp)
    ) {
        Text(
            text = model.title,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TuiThemeAccessors.getTypography().h6
        )
        // takeIf turns an empty list into null, so a null or empty list draws neither the divider
        // nor any rows.
        model.text?.takeIf { it.isNotEmpty() }?.let { list ->
            TuiDivider(
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 0.dp)
                    .fillMaxWidth()
            )
            list.forEachIndexed { index, text ->
                Row(verticalAlignment = Alignment.Top) {
                    // Numbering starts at 1 rather than the list index, so the three preview
                    // entries get 1, 2 and 3.
                    HeadlineFormat(model.textFormat, index + 1, textColor)
                    // weight(1f) gives the text only the width left after the marker, so long
                    // lines wrap beside the marker instead of pushing it out of the row.
                    Text(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = Int.MAX_VALUE,
                        style = TuiThemeAccessors.getTypography().body1
                    )
                }
            }
        }
    }
}

@Composable
fun HeadlineFormat(format: HeadlineTextFormat?, number: Int, color: Color) {
    // A null format, or any value other than BULLETS or NUMERIC, falls to the empty branch, so
    // entries start flush with no marker.
    when (format) {
        HeadlineTextFormat.BULLETS -> {
            // The dot is 4dp wide, and its 8dp top padding drops it below the top edge of the
            // Top-aligned row, with 16dp of space before the text.
            Canvas(
                modifier = Modifier
                    .padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .size(4.dp)
            ) {
                drawCircle(color)
            }
        }
        HeadlineTextFormat.NUMERIC -> {
            Text(
                text = number.toString(),
                modifier = Modifier.padding(end = 16.dp),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = Int.MAX_VALUE,
                style = TuiThemeAccessors.getTypography().body1
            )
        }
        else -> {
        }
    }
}

@Composable
fun PreviewContentTemplateHeadlineBlockUi() {
    // The sample model gives three entries and no textFormat, so the markers depend on that
    // field's default in the model.
    ContentTemplateHeadlineBlockUi(
        model = ContentTemplateHeadlineBlockUiModel(
            title = "SEASIDE RETREAT",
            backgroundColor = "#00FFFF",
            textColor = "#FF0000",
            text = listOf(
                "Contemporary style",
                "Top dining scenes",
                "Great settings",
            )
        )
    )
}
