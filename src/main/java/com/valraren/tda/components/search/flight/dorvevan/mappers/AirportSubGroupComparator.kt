package com.valraren.tda.components.search.flight.dorvevan.mappers

import com.valraren.network.models.response.search.flight.AirportSubGroup

/**
 * Compares an [AirportSubGroup] with another on subgroup priority.
 * */
class AirportSubGroupComparator : Comparator<AirportSubGroup> {
    /**
     * Ascending subgroupPriority, so lower values come first. If nullable, null sorts first.
     */
    override fun compare(o1: AirportSubGroup, o2: AirportSubGroup): Int =
        compareValues(o1.subgroupPriority, o2.subgroupPriority)
}
