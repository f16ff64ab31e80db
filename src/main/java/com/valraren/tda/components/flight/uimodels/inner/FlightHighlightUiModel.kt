package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

/**
 * Section model representing the main flight summary.
 *
 * @property flightLegTitle Title of the flight leg.
 * @property scheduledSection Optional scheduled section.
 * @property originInfo Details for the departure.
 * @property destinationInfo Details for the arrival.
 * @property flightAirlinesName Airline display name.
 * @property flightAirlinesCode Airline code.
 * @property iconUrl Optional URL for the airline icon.
 * @property badge Optional badge.
 */
@Parcelize
data class FlightHighlightUiModel(
    val flightLegTitle: String,
    val scheduledSection: ScheduledSectionUiModel?,
    val originInfo: InfoUiModel,
    val destinationInfo: InfoUiModel,
    val flightAirlinesName: String,
    val flightAirlinesCode: String,
    val iconUrl: String?,
    val badge: BadgeUiModel?
) : BaseFlightUiModel(2)
