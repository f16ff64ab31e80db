/*
 * Turns a holiday results request and a result count into a flat map of tracking parameters.
 * DateUtils supplies the days until departure. The map always has the same keys, even when the
 * request is null: list fields joined with "|" become empty strings when absent, and a null count
 * becomes "0".
 */
package app.search.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequestData
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import convert.orZero

@StabilityInferred(parameters = 0)
class SearchResultsParamsBuilder(val dateUtils: DateUtils) {

    fun buildTrackingParams(
        requestData: ZendeRaResultsRequestData?,
        totalSize: String?,
    ): Map<String, Any?>? {
        val request = requestData?.zendeRaFormRequest
        // Child ages are joined with "|". For example, ages 4 and 7 give "4|7", and no ages give
        // an empty string.
        val childAges = request?.childrenAges?.map {
            it.toString()
        }?.joinToString("|").orEmpty()

        // For daysToDeparture, a departure date that is missing or does not parse falls back to
        // the current date, so both dates passed to getDateDifference are then the current date.
        val buildSet = mapOf(
            "childAges" to childAges,
            "daysToDeparture" to dateUtils.getDateDifference(
                dateUtils.getCurrentDate(),
                dateUtils.parseDateOrNull(
                    request?.departureDate,
                    TuiDateFormat.FORMAT_DATE
                ) ?: dateUtils.getCurrentDate()
            ),
            "departureAirportCodes" to request?.from?.joinToString("|").orEmpty(),
            "departureAirportNames" to request?.departureAirportNames?.joinToString("|").orEmpty(),
            "departureDate" to request?.departureDate.orEmpty(),
            "durationSearched" to request?.durationName.orEmpty(),
            "noOfResults" to (totalSize ?: "0"),
            "flexibleDates" to request?.flexible?.toIntOrNull().orZero(),
            "numberOfAdults" to request?.numberOfAdults.orZero(),
            "numberOfChildren" to request?.numberOfChildren.orZero(),
            "noOfDestinations" to request?.destinationsAirportNames?.size.orZero(),
        )
        return buildSet
    }

    class ParamsMarker
}
