/*
 * Turns pickup items into map marker models sorted nearest-first to the hotel, then into clustered
 * map markers. buildMarkers sorts with DistanceComparator, marks the first model as selected with
 * a high z-index, and fills the subtitle and distance-to-user text through DistanceProvider.
 * toMapMarker then picks the icon by selection and clusters every pickup point except the selected
 * one.
 */
package app.excursion.pickup

import app.excursion.model.PickupItem
import app.map.marker.ClusteredMarkerModel
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.landetec.location.DistanceProvider
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel
import com.valraren.tda.components.excursions.models.pickups.map.MapMarkerType

class ExcursionPickupMapper(
    private val distanceCalculator: DistanceCalculator,
    val stringProvider: StringProvider,
    val locationFormatter: DistanceProvider,
) {

    fun buildMarkers(
        pickups: List<PickupItem>,
        hotelCoordinate: Coordinate?,
        userCoordinate: Coordinate?
    ): List<ExcursionPickupMapMarkerModel> = pickups
        .sortedWith(DistanceComparator(hotelCoordinate, distanceCalculator))
        .mapIndexed { index, pickup ->
            // The nearest pickup is selected and drawn on top
            val isSelected = index == 0
            // A value of 1E6F for the selected marker against -1F for the rest keeps it above
            // every other pin. For example, pickups 2 km, 0.5 km and 1 km from the hotel are
            // ordered 0.5, 1, 2, and only the 0.5 km one gets 1E6F.
            val zIndex = if (isSelected) 1E6F else -1F
            val type = MapMarkerType.PICKUP_POINT
            // The subtitle measures from the hotel and distanceToMyLocation measures from the
            // user; both rebuild a Coordinate from the pickup's latitude and longitude.
            ExcursionPickupMapMarkerModel(
                id = pickup.id,
                latitude = pickup.latitude.toDouble(),
                longitude = pickup.longitude.toDouble(),
                title = pickup.name,
                markerSelectedDrawable = R.drawable.ic_pin_selected,
                markerUnselectedDrawable = R.drawable.ic_pin_unselected,
                type = type,
                isSelected = isSelected,
                subtitle = locationFormatter.distanceBetween(
                    hotelCoordinate,
                    Coordinate(pickup.latitude.toDouble(), pickup.longitude.toDouble())
                ),
                zIndex = zIndex,
                ctaTitle = stringProvider.getString(R.string.hotel_pickup_select_cta),
                distanceToMyLocation = locationFormatter.distanceBetween(
                    userCoordinate,
                    Coordinate(pickup.latitude.toDouble(), pickup.longitude.toDouble())
                )
            )
        }

    /**
     * Because buildMarkers types every model as PICKUP_POINT, only the selected one stays out of
     * clustering.
     */
    fun toMapMarker(item: ExcursionPickupMapMarkerModel) =
        ClusteredMarkerModel(
            id = item.id,
            markerIcon = if (item.isSelected) item.markerSelectedDrawable else item.markerUnselectedDrawable,
            zIndex = item.zIndex,
            isClustered = !item.isSelected && item.type == MapMarkerType.PICKUP_POINT,
            markerTitle = item.title,
            markerLatitude = item.latitude,
            markerLongitude = item.longitude
        )
}
