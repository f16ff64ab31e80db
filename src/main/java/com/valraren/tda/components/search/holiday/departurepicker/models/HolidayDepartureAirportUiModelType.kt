/*
 * Lists the row kinds of the departure picker, each paired with an integer viewType; the enum is
 * Parcelable so its values can be passed in bundles.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class HolidayDepartureAirportUiModelType(val viewType: Int) : Parcelable {
    HolidayMeldeTixAirportHeader(0),
    HolidayMeldeTixAirportValue(1),
    HolidayMeldeTixContentSeparator(2),
    HolidayMeldeTixNearBy(3),
    HolidayMeldeTixNearByNoResults(4),
    HolidayMeldeTixNearByButton(5),
    HolidayMeldeTixContentNotAvailableSeparator(6),
}
