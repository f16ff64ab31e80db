/*
 * Holds a preview lambda that calls TuiScheduleTitle with a plain Modifier and a fixed sample
 * title string.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composables for schedule title preview controls
 *
 */
object TuiScheduleTitleComposables {
    val scheduleTitleLambda = @Composable {
        TuiScheduleTitle(
            modifier = Modifier,
            title = "Thursday, 2 July",
        )
    }
}
