/*
 * Orders pickups by ascending distance from the hotel, converting each pickup's latitude and
 * longitude to Doubles on every comparison.
 */
package app.excursion.pickup

import app.excursion.model.PickupItem
import com.valraren.network.models.common.Coordinate

class DistanceComparator(
    private val hotelCoordinates: Coordinate?,
    private val distanceCalculator: DistanceCalculator,
) : Comparator<PickupItem> {
    // Without hotel coordinates the pickups are ordered by name
    override fun compare(first: PickupItem, second: PickupItem) =
        hotelCoordinates?.let { coordinate ->
            val lhsDistance =
                distanceCalculator.distanceBetween(coordinate, Coordinate(first.latitude.toDouble(), first.longitude.toDouble()))
            val rhsDistance =
                distanceCalculator.distanceBetween(coordinate, Coordinate(second.latitude.toDouble(), second.longitude.toDouble()))
            // Equal distances compare as 0, so the stable sortedWith keeps their input order; for
            // example, 0.4 against 1.2 gives a negative result and puts the first pickup earlier.
            lhsDistance.compareTo(rhsDistance)
        } ?: first.name.compareTo(second.name, ignoreCase = true)
}
