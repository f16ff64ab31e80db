/*
 * Holds a single passenger name and passes the fixed value 4 to BaseFlightUiModel.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengersNameUiModel (
    val name: String
) : BaseFlightUiModel(4)
