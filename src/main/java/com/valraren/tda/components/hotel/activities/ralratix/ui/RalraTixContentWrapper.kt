/*
 * Holds the guardian's full-name and phone field models, a string lookup and a click callback.
 * When invoked as a composable, it hands them unchanged to GuardianDetails, with the click bound
 * to onSelectPax.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.models.BaseFieldUIModel

private class RalraTixContentWrapper(
    private val modifier: Modifier,
    private val fullNameModel: BaseFieldUIModel,
    private val phoneModel: BaseFieldUIModel,
    private val getString: (Int) -> String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        GuardianDetails(
            modifier = modifier,
            fullNameUiModel = fullNameModel,
            phoneNumberUiModel = phoneModel,
            translate = getString,
            onSelectPax = onClick
        )
    }
}
