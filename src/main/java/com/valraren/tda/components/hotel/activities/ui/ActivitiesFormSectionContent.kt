/*
 * Renders the same privacy section outside a lazy list, taking the label lookup and the click
 * callback directly instead of from a screen-actions object.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ActivitiesFormSectionContent(
    private val modifier: Modifier,
    private val labelProvider: ((Int) -> String),
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        PrivacySection(
            modifier = modifier,
            translate = labelProvider,
            onPrivacyClicked = onClick
        )
    }
}
