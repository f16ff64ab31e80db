/*
 * Holds a preview lambda that renders TuiScheduleAdditionalInfo with a sample sentence containing
 * a phone number and a fixed test tag.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.ui

import androidx.compose.runtime.Composable

/**
 * Composables for schedule additional info preview controls
 *
 */
object TuiAdditionalInfoComposables {
    val additionalInfoLambda = @Composable {
        TuiScheduleAdditionalInfo(
            "If you need support when I’m not around you " +
                    "can get in touch on +44 1632 960000 .",
            "testTag"
        )
    }
}
