/*
 * Orders raw departure airports by ascending distance, for sorting nearby candidates.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureRawAirport

class AirportDistanceComparator :
    Comparator<ZendeRaDepartureRawAirport> {
    override fun compare(
        o1: ZendeRaDepartureRawAirport,
        o2: ZendeRaDepartureRawAirport
    ): Int {
        // compareValues places a null distance before any non-null one.
        return compareValues(o1.distance, o2.distance)
    }
}
