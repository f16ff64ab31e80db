package app.recentlyviewed

import app.excursion.model.PickupItem
import app.excursion.pickup.ExcursionPickupMapper
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapModel
import com.valraren.tda.components.excursions.repository.data.Type
import com.valraren.tda.components.recentlyviewed.excursions.ExcursionRepository
import excursions.pickups.PickupsRepository
import interactor.ExcursionPickupDependencies
import io.reactivex.Single

/**
 * Holder only: each property keeps the instance passed in and cannot be reassigned.
 */
class RecentlyViewedDependencies(
    val bookingRepository: PickupsRepository,
    val accountRepository: BookingDetailsRepository,
    val wishlistRepository: ExcursionPickupMapper,
    val recentlyViewedExcursions: ExcursionRepository
) : ExcursionPickupDependencies {

    /**
     * The hotel group's first item with valid coordinates is the hotel the markers are sorted
     * from. Pickup points with missing coordinates (stored as 200, outside every latitude and
     * longitude) get no marker; the model flags that some were left out.
     */
    override fun getPickupPoints(excursionId: String, userCoordinate: Coordinate?): Single<ExcursionPickupMapModel> =
        bookingRepository.getPickups(excursionId).map { groups ->
            val hotelCoordinate = groups
                .filter { it.type == Type.HOTEL }
                .flatMap { it.items }
                .firstOrNull { it.hasValidCoordinates() }
                ?.let { Coordinate(it.latitude.toDouble(), it.longitude.toDouble()) }
            val (validPoints, invalidPoints) = groups
                .filter { it.type == Type.PICKUP }
                .flatMap { it.items }
                .partition { it.hasValidCoordinates() }
            ExcursionPickupMapModel(
                markers = wishlistRepository.buildMarkers(validPoints, hotelCoordinate, userCoordinate),
                hasInvalidPickupPoints = invalidPoints.isNotEmpty(),
            )
        }

    /**
     * The selected marker is drawn above all others, as buildMarkers does for its first selection.
     */
    override fun updateSelectedMarker(
        markerId: String,
        markers: List<ExcursionPickupMapMarkerModel>,
    ): Single<List<ExcursionPickupMapMarkerModel>> =
        Single.fromCallable {
            markers.map { marker ->
                val isSelected = marker.id == markerId
                marker.copy(isSelected = isSelected, zIndex = if (isSelected) 1E6F else -1F)
            }
        }

    private fun PickupItem.hasValidCoordinates(): Boolean =
        latitude in -90f..90f && longitude in -180f..180f
}
