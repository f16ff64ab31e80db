package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

/**
 * Error section shown for the flight check-in.
 *
 * @property errorMessage Primary error message displayed to the user.
 * @property retryText Call-to-action label for retrying the request.
 */
@Parcelize
data class FlightCheckInErrorUiModel(
    val errorMessage: String,
    val retryText: String
) : BaseFlightUiModel(15)
