package com.valraren.tda.components.search.flight.dorvevan.mappers

import com.valraren.network.models.response.search.flight.AirportGroup

/**
 *  Compares an [AirportGroup] with another on group priority.
 * */
class AirportGroupComparator : Comparator<AirportGroup> {

    /**
     * Ascending groupPriority, so lower values come first. If nullable, null sorts first.
     */
    override fun compare(o1: AirportGroup, o2: AirportGroup): Int =
        compareValues(o1.groupPriority, o2.groupPriority)
}
