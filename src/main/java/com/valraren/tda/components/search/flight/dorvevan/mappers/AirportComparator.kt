package com.valraren.tda.components.search.flight.dorvevan.mappers

import com.valraren.network.models.response.search.flight.Airport

/**
 * Compares an [Airport] with another on priority.
 * */
class AirportComparator : Comparator<Airport> {

    /**
     * Ascending priority, so lower values come first. If nullable, null sorts first.
     */
    override fun compare(o1: Airport, o2: Airport): Int =
        compareValues(o1.priority, o2.priority)
}
