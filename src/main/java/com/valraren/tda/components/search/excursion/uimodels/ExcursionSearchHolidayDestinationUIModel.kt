/*
 * Holiday destination row with trip dates, location and reservation code; @Parcelize generates
 * parceling for the constructor properties, and describeContents reports no special contents.
 */
package com.valraren.tda.components.search.excursion.uimodels

import com.valraren.network.models.common.Coordinate
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExcursionSearchHolidayDestinationUIModel(
    val name: String,
    val duration: String,
    val startDate: Date?,
    val endDate: Date?,
    val coordinate: Coordinate?,
    val reservationCode: String,
) : BasePlacesUiModel(BasePlacesUiModel.PLACE_HOLIDAY_DESTINATION) {

    override fun describeContents(): Int = 0
}
