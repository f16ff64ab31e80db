/*
 * Builds MonthlyAverageModel entries from climate months, ordered by the given dates rather than
 * by the order of months in the response.
 */
package app.weather2

import com.valraren.network.models.response.booking.garda.weather.Climate
import com.valraren.tda.components.weather.viewmodels.MonthlyAverageModel
import com.valraren.tda.data.utils.BookingInfoHelper
import com.valraren.utils.date.DateUtils

/**
 * Maps the monthly averages from the given climate based on the order of the dates.
 */
class ClimateMapper(
    private val dateUtils: DateUtils,
    internal val dataUtils: BookingInfoHelper
) {

    fun toMonthlyAverages(
        response: Climate?,
        dates: IntArray?
    ): List<MonthlyAverageModel> {
        // A missing dates array or a missing months list yields an empty list instead of an error.
        if (dates == null || response?.months == null){
            return emptyList()
        }
        // Only the first model added gets true, so the earliest matching date is flagged and every
        // later match gets false.
        var firstItem = true
        val averages = mutableListOf<MonthlyAverageModel>()
        // The outer loop over dates fixes the output order; a date matching several months gives
        // several entries, and an unmatched date gives none.
        dates.forEach { date ->
            response.months.orEmpty().forEach { month ->
                if (date == dateUtils.parseDayCount(month.code)) {
                    // A missing water temperature is stored as -100.
                    averages.add(
                        MonthlyAverageModel(
                            date,
                            month.temperature.avgMax,
                            month.temperature.avgMin,
                            month.temperature.avgWater ?: -100,
                            month.rainFreeDays,
                            firstItem
                        )
                    )
                    firstItem = false
                }
            }
        }
        return averages
    }

}
