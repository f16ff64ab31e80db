/*
 * Renders the privacy section as a lazy list item, passing the string provider through as its
 * translator and wiring the privacy click to the book screen actions.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoBookScreenActions

class ActivitiesFormItem(
    private val modifier: Modifier,
    private val stringProvider: (Int) -> String,
    private val actions: LanbeRoBookScreenActions,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The click callback is read from actions each time this item composes.
        PrivacySection(
            modifier = modifier,
            translate = stringProvider,
            onPrivacyClicked = actions.onPrivacyClicked
        )
    }
}
