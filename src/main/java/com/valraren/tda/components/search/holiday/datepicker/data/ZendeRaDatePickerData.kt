package com.valraren.tda.components.search.holiday.datepicker.data

import android.os.Parcelable
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so ZendeRaDatePickerData() is a valid empty state; Parcelize
 * generates the Parcelable code.
 */
@Parcelize
data class ZendeRaDatePickerData(
    val isSingleMode: Boolean = false,
    val dateTo: Date? = null,
    var dateFrom: Date? = null,
    var departureDates: List<Date>? = null,
    val returnDates: List<Date>? = null,
    val passengerList: List<PaxPassengerModel> = emptyList(),
    var startDateRange: Date? = null,
    var endDateRange: Date? = null,
) : Parcelable
