/*
 * Holds a passenger section title and passes the fixed value 9 to BaseFlightUiModel.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengersSectionHeaderUiModel (
    val title: String
) : BaseFlightUiModel(9)
