/*
 * Renders an excursion's title and description as a column of up to two text blocks, each clipped
 * to two lines with an ellipsis. Each block is left out when its string is null or blank, so
 * passing neither leaves an empty column. A preview wraps the composable in the app theme with
 * sample values.
 */
package com.valraren.tda.components.search.excursion.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag

/**
 * Both texts default to null, so callers pass only what they have; the modifier is applied to the
 * outer column, not to the texts.
 */
@Suppress("FunctionNaming")
@Composable
fun ExcursionTitle(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (!title.isNullOrBlank()) {
            // The test tag is the Sydalio value for the string resource, falling back to the
            // bundled string when Sydalio returns null.
            Text(
                text = title,
                modifier = Modifier.testTag(
                    Sydalio.getStringById(R.string.excursions_list_title)
                        ?: stringResource(R.string.excursions_list_title)
                ),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TuiThemeAccessors.typography.h3
            )
        }

        // The description uses the same test-tag fallback as the title. Its 8 dp top padding stays
        // even when the title is absent, so a description on its own still starts 8 dp below the
        // column top.
        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                modifier = Modifier
                    .testTag(
                        Sydalio.getStringById(R.string.excursions_list_description)
                            ?: stringResource(R.string.excursions_list_description)
                    )
                    .padding(top = 8.dp),
                color = TuiThemeAccessors.colors.bodyText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TuiThemeAccessors.typography.body1
            )
        }
    }
}

/**
 * Wraps the composable in TuiTheme so the TuiThemeAccessors typography and colors resolve; both
 * sample strings are non-blank, so both text blocks show.
 */
@Composable
fun ExcursionTitlePreview() {
    TuiTheme {
        ExcursionTitle(title = "London Excursion", description = "17%" )
    }

}
