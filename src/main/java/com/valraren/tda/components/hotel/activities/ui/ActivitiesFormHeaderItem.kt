/*
 * Renders the activities form header as a lazy list item, pairing the activity name from the
 * booking state with a localized header string fetched through the supplied provider.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.syravio.LanbeRoBookUiState
import com.valraren.tda.R

class ActivitiesFormHeaderItem(
    private val modifier: Modifier,
    private val uiState: LanbeRoBookUiState,
    private val stringProvider: (Int) -> String,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        HeaderText(
            modifier = modifier,
            activityName = uiState.activityName,
            text = stringProvider(R.string.hotel_activities_form_header),
        )
    }
}
