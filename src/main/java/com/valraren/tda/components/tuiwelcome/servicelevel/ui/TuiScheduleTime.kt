/*
 * Lays out one schedule row with optional visiting hours and an optional location, each drawn by
 * tuiTypeBodyOne in body text colour. The preview function shows sample values inside TuiTheme.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.valraren.tda.components.tuiwelcome.servicelevel.uimodels.TuiScheduleVisitingHoursUiModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne

/**
 * Schedule row with visiting hours and location
 *
 * @param modifier applied to the row.
 * @param model with the hours and location that will be shown to the users.
 */
@Composable
fun TuiScheduleTime(
    modifier: Modifier,
    model: TuiScheduleVisitingHoursUiModel,
) {
    Row(
        modifier = modifier.padding(start = TuiThemeAccessors.dimensions.rowStartPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Hours keep their natural width on a single line, so the location only gets the width
        // left over after them.
        model.hours?.let {
            tuiTypeBodyOne(
                modifier = Modifier.wrapContentWidth(),
                maxLines = 1,
                text = it,
                color = TuiThemeAccessors.colors.bodyText
            )
        }
        // weight(1f) makes the location fill the rest of the row and wrap to at most two lines.
        // When hours are null, it starts at the row's padded start but still keeps the itemSpacing
        // gap.
        model.location?.let {
            tuiTypeBodyOne(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = TuiThemeAccessors.dimensions.itemSpacing),
                textAlign =  TextAlign.Start,
                maxLines = 2,
                text = it,
                color = TuiThemeAccessors.colors.bodyText
            )
        }
    }
}

@Composable
fun TuiWelcomeScheduleTimePreview() {
    TuiTheme(TuiScheduleTimeComposables.scheduleTimeLambda)
}
