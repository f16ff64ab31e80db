/*
 * Maps booking data for the holiday-destination part of the excursion search, with mode choosing
 * the job. Mode 0 turns one booking summary into a Flowable emitting one destination, pairing the
 * booking with coordinates from its fetched details through HolidayDestinationMapper. Any other
 * mode turns a list of destinations into UI rows under a bookings header.
 */
package app.excursion.search

import com.valraren.tda.R
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.search.excursion.models.ExcursionHolidayDestination
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import com.valraren.tda.components.search.excursion.uimodels.ExcursionSearchHolidayDestinationUIModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class ExcursionSearchMapper(
    private val dependencies: ExcursionSearchDependencies,
    private val mode: Int,
) : Function<Any, Any> {
    override fun apply(input: Any): Any {
        return when (mode) {
            0 -> {
                val booking = input as BookingSummaryModel
                val details = dependencies.bookingRepository
                    .fetchBookingWithFallback(
                        BookingIdentifier.create(booking.gardaReference, booking.reservationCode),
                    )
                // Only the first accommodation's coordinates are used; a booking without one fails
                // the mapping and takes the fallback below.
                val coordinate = SingleMap(details) { result -> result.productDetails?.accommodations?.firstOrNull()?.geoCoords }
                val destination = SingleMap(coordinate, HolidayDestinationMapper(dependencies, booking, 0))
                // Any failure, from fetching details to a missing coordinate, becomes the booking
                // with null coordinates, so the Flowable emits one item instead of an error.
                SingleOnErrorReturn(destination, HolidayDestinationMapper(dependencies, booking, 1), null).toFlowable()
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val destinations = input as List<ExcursionHolidayDestination>
                val mapper = dependencies.excursionMapper
                // Destinations without coordinates, such as those built by that fallback, are
                // dropped; three inputs with one lacking coordinates give the header plus two
                // rows.
                val withCoordinates = destinations.filter { it.destinationCoordinates != null }
                if (withCoordinates.isNotEmpty()) {
                    val header = listOf(
                        CategoryUiModel(mapper.stringProvider.getString(R.string.excursions_panel_bookings_segment_title)),
                    )
                    // Destructuring relies on ExcursionHolidayDestination's component order being
                    // booking, then coordinate.
                    header + withCoordinates.map { (booking, coordinate) ->
                        val format = TuiDateFormat.FORMAT_TUI_DATE_PICKER
                        // Both dates use the date-picker format and are joined with a dash.
                        val dates = mapper.dateFormatter.formatWithZone(booking.startDate, format) + " - " +
                            mapper.dateFormatter.formatWithZone(booking.endDate, format)
                        ExcursionSearchHolidayDestinationUIModel(
                            booking.destinations ?: "",
                            dates,
                            booking.startDate,
                            booking.endDate,
                            coordinate,
                            booking.reservationCode,
                        )
                    }
                } else {
                    // With nothing left after filtering, no header is produced either.
                    emptyList()
                }
            }
        }
    }
}
