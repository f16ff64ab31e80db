/*
 * Draws a schedule heading: a calendar icon with a bold subtitle beside it, then a themed gap, all
 * skipped when no title is given. The preview wraps it in ProvideTuiTheme before calling it.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.valraren.tda.R
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeSubTitleBold

@Composable
fun TuiScheduleTitle(modifier: Modifier, title: String?) {
    // A null title emits nothing, not even the spacer, so the heading takes no height; an empty
    // string still draws the row.
    if (title != null) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is sized by the theme's iconSize, and Fit scales it inside that box without
            // cropping.
            Image(
                painterResource(R.drawable.calendar),
                "",
                Modifier
                    .size(TuiThemeAccessors.dimensions.iconSize)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Fit
            )
            // Weight 1f gives the text the width left after the icon; the start padding keeps it
            // apart from the icon.
            tuiTypeSubTitleBold(
                Modifier
                    .weight(1f)
                    .padding(
                        start = TuiThemeAccessors.dimensions.spacing,
                    ),
                textAlign = TextAlign.Start,
                text = title,
                color = TuiThemeAccessors.colors.primaryText,
            )
        }
        // The Spacer is a sibling of the Row in the caller's layout, so it only gives a gap below
        // the heading when the caller stacks children vertically.
        Spacer(Modifier.height(TuiThemeAccessors.dimensions.spacing))
    }
}

/**
 * The suppression is there because the preview takes no modifier parameter.
 */
@Suppress("ComposeModifierMissing")
@Composable
fun TuiWelcomeScheduleTitlePreview() {
    ProvideTuiTheme {
        TuiScheduleTitle(Modifier, "Schedule")
    }
}
