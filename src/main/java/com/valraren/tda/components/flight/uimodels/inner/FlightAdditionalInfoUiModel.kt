package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

/**
 * Informational text section for a flight.
 *
 * @property title Heading above the body copy.
 * @property text Body copy.
 */
@Parcelize
data class FlightAdditionalInfoUiModel(
    val title: String,
    val text: String
) : BaseFlightUiModel(10)
