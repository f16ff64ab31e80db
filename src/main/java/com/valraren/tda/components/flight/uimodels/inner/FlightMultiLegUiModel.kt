package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

/**
 * Multi-leg flight section.
 *
 * @property title Leg description.
 * @property icon Optional icon.
 */
@Parcelize
data class FlightMultiLegUiModel(
    val title: String,
    val icon: String?
) : BaseFlightUiModel(11)
