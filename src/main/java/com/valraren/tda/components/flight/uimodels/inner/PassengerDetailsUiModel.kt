/*
 * Parcelable title and subtitle pair that passes the fixed value 5 to BaseFlightUiModel.
 */
package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerDetailsUiModel(
    val title: String,
    val subTitle: String
) : BaseFlightUiModel(5)
