/*
 * Turns a destination's position and the user's coordinates into an optional distance row with a
 * map-pin icon. Subclasses call buildLocationInfo and use the public stringProvider to resolve
 * their own strings.
 */
package app.destination.content

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.destinations.details.DestinationLocation
import com.valraren.tda.R
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.DistanceProvider
import com.valraren.tda.landetec.ui.viewmodels.DetailTextWithIconUiModel

abstract class BaseLocationMapper(
    val stringProvider: StringProvider,
    private val coordinatesUtils: DistanceProvider
) {
    /**
     * Returns null if either argument is null or if distanceBetween returns null. Otherwise the
     * row text is the distance, a space, then the localized suffix, with margins 8 and 12.
     */
    fun buildLocationInfo(location: DestinationLocation?, coordinates: Coordinates?): DetailTextWithIconUiModel?{
        if (location != null && coordinates != null) {
            coordinatesUtils.distanceBetween(
                coordinates,
                Coordinates(location.latitude, location.longitude)
            )?.let { distance ->
                return DetailTextWithIconUiModel(
                    R.drawable.location_pin_map,
                    "$distance ${stringProvider.getString(R.string.destination_distance_poi)}",
                    DetailTextWithIconUiModel.Margin(8, 12)
                )
            }
        }
        return null
    }
}
