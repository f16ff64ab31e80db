package capturefunctions

import app.excursion.model.PickupItem
import app.recentlyviewed.RecentlyViewedDependencies
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardCounterEntity
import highlightscards.HomeCardLimitInteractor
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * An Rx function holding three captured values; kind selects what it does with them.
 *
 * - 11: maps the booking to the pickup map markers (first, the pickup dependencies; second, the
 *   pickup points with valid coordinates; third, the user's coordinate or null). The markers are
 *   sorted from the booking's first hotel that has coordinates.
 * - 17: fallback of the home card counter lookup (first, the limit interactor; second, the
 *   reservation code; third, the highlights). A booking without a counter gets one starting at 1,
 *   and the highlights are emitted unchanged once it is stored.
 */
class CaptureFunction<T : Any, R : Any>(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: T): R = when (kind) {
        11 -> {
            val dependencies = first as RecentlyViewedDependencies
            val pickups = second as List<PickupItem>
            val booking = input as Booking
            val hotelCoordinate = booking.productDetails?.accommodations
                ?.firstNotNullOfOrNull { it.geoCoords }
            dependencies.wishlistRepository.buildMarkers(pickups, hotelCoordinate, third as Coordinate?) as R
        }
        17 -> {
            val limitInteractor = first as HomeCardLimitInteractor
            val reservationCode = second as String
            limitInteractor.counterDao.insert(HomeCardCounterEntity(0, reservationCode, 1))
                .andThen(Single.just(third!!)) as R
        }
        else -> throw IllegalArgumentException("Unknown CaptureFunction kind $kind")
    }
}
