/*
 * Builds an ExcursionHolidayDestination for one fixed booking: mode 0 pairs it with the Coordinate
 * it receives, and any other mode ignores the input. ExcursionSearchMapper uses mode 0 for success
 * and mode 1 as the error fallback.
 */
package app.excursion.search

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.search.excursion.models.ExcursionHolidayDestination
import io.reactivex.functions.Function

class HolidayDestinationMapper(
    private val dependencies: ExcursionSearchDependencies,
    private val booking: BookingSummaryModel,
    private val mode: Int,
) : Function<Any, ExcursionHolidayDestination> {
    override fun apply(input: Any): ExcursionHolidayDestination {
        return when (mode) {
            // A non-Coordinate input throws a cast exception, which the enclosing Single turns
            // into that fallback.
            0 -> ExcursionHolidayDestination(booking, input as Coordinate)
            // a failed lookup keeps the booking without coordinates
            else -> ExcursionHolidayDestination(booking, null)
        }
    }
}
