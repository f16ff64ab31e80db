/*
 * Compose pieces for the accommodation search form. Two lambdas draw the search and clear-search
 * button texts from string resources through stringProvider. A third renders
 * AccommodationFormScreen for previews, with fixed sample states and no-op click handlers.
 */
package com.valraren.tda.components.accommodation.form.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiStateType
import com.valraren.tda.ui.theme.primitives.tuiTypeButton
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH6

internal object AccommodationUiComposables {

    /**
     * Search button text, drawn with tuiTypeButton; the string is looked up each time the lambda
     * composes.
     */
    val searchCtaLambda = @Composable {
        tuiTypeButton(Modifier, true, text = stringProvider.getString(R.string.search_panel_accommodation_search_cta))
    }

    /**
     * Clear-search text, drawn with tuiTypeLightH6 rather than the button style.
     */
    val clearSearchLambda = @Composable {
        tuiTypeLightH6(Modifier, true, text = stringProvider.getString(R.string.search_panel_accommodation_clearsearch_cta))
    }

    /**
     * Preview layout: a full-size Column aligned to the top, holding one form screen.
     */
    val screenPreviewLambda = @Composable {
        Column(
            modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
        ) {
            // Each of the three sample states has an empty second field, highlighted set to false
            // and isMandatory set to true. Each of the five callbacks is a separate no-op object.
            AccommodationFormScreen(
                destination = InternalUiState(
                    "Where to",
                    "",
                    "Select your destination",
                    R.drawable.ic_location,
                    InternalUiStateType.DESTINATION,
                    highlighted = false,
                    isMandatory = true
                ),
                period = InternalUiState(
                    "When",
                    "",
                    "Select your dates",
                    R.drawable.ic_calender,
                    InternalUiStateType.PERIOD,
                    highlighted = false,
                    isMandatory = true
                ),
                pax = InternalUiState(
                    "Who's going",
                    "",
                    "Select your passengers",
                    R.drawable.ic_passengers,
                    InternalUiStateType.PAX,
                    highlighted = false,
                    isMandatory = true
                ),
                onDestinationClick = DefaultActionOne,
                onPeriodClick = DefaultActionTwo,
                onPaxClick = DefaultActionThree,
                onSearchClick = DefaultActionFour,
                onClearClick = DefaultActionFive
            )
        }
    }
}
