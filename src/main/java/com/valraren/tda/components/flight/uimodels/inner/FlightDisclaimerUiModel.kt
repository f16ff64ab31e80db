package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

/**
 * Disclaimer text section.
 *
 * @property body Disclaimer copy.
 */
@Parcelize
data class FlightDisclaimerUiModel(
    val body: String
) : BaseFlightUiModel(6)
