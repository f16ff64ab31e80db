/*
 * Parcelable holder for date-picker state and the departure and destination airport lists of the
 * holiday search.
 */
package com.valraren.tda.components.search.holiday.datepicker.data

import android.os.Parcelable
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZendeRaDatePickerDataWrapper(
    var datePickerData: ZendeRaDatePickerData? = null,
    var departureAirports: List<SelectionItem>? = null,
    var whereToAirports: List<SelectionItem>? = null,
    val isSeasonSwitcherBannerVisible: Boolean = false
) : Parcelable {

    fun hasAirports(): Boolean {
        // orEmpty treats a null list as empty, so two null lists give false.
        return departureAirports.orEmpty().isNotEmpty() ||
            whereToAirports.orEmpty().isNotEmpty()
    }
}
