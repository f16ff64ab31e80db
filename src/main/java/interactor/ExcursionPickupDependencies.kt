package interactor

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapModel
import io.reactivex.Single

/**
 * What the pickup-point map needs: the excursion's pickup points as markers, and a new selection
 * among markers already loaded.
 */
interface ExcursionPickupDependencies {

    /**
     * The pickup points of [excursionId] as map markers; [userCoordinate], when known, gives each
     * marker its distance to the user.
     */
    fun getPickupPoints(excursionId: String, userCoordinate: Coordinate?): Single<ExcursionPickupMapModel>

    /**
     * [markers] with only the marker of [markerId] selected.
     */
    fun updateSelectedMarker(
        markerId: String,
        markers: List<ExcursionPickupMapMarkerModel>,
    ): Single<List<ExcursionPickupMapMarkerModel>>
}
