/*
 * Holds a preview lambda that draws TuiScheduleTime with a plain Modifier and a sample model where
 * both hours and location are set, so both cells of the row appear.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.tuiwelcome.servicelevel.uimodels.TuiScheduleVisitingHoursUiModel

/**
 * Composables for schedule time preview controls
 *
 */
object TuiScheduleTimeComposables {
    val scheduleTimeLambda = @Composable {
        TuiScheduleTime(
            modifier = Modifier,
            model = TuiScheduleVisitingHoursUiModel(
                hours =  "09:00",
                location = "Reception")
        )
    }
}
