/*
 * Holds a date picker's state as a Parcelable value: single or range mode, selected from and to
 * dates, departure and return date lists, passengers and a permitted date range. The init block
 * adjusts these values against the current date, which comes from a date service fetched lazily on
 * first use.
 */
package com.valraren.tda.components.search.common.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@StabilityInferred(parameters = 0)
data class DatePickerData(
    var isSingleMode: Boolean,
    var dateTo: Date? = null,
    var dateFrom: Date? = null,
    var departureDates: List<Date>? = null,
    var returnDates: List<Date>? = null,
    var passengerList: List<PaxPassengerModel>,
    var startDateRange: Date?=null,
    var endDateRange: Date?=null
) : Parcelable {

    /**
     * The service is fetched only when first read, so init reaches it only if startDateRange or
     * dateFrom is non-null.
     */
    private val dateHelper: Lazy<DateUtils> = lazy { DateServiceLocator.getDateService() }

    fun getDateHelper() = dateHelper.value

    // A range start in the past moves to today; a past departure clears both selected dates
    init {
        startDateRange?.let {
            if(it.before(getDateHelper().getCurrentDate())) {
                startDateRange = getDateHelper().getCurrentDate()
            }
        }
        dateFrom?.let {
            if(it.before(getDateHelper().getCurrentDate())) {
                dateFrom = null
                // A past dateTo is kept when dateFrom is current, and both date lists stay
                // untouched.
                dateTo = null
            }
        }
    }
}
