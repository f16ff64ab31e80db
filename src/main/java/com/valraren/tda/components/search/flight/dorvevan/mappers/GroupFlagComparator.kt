/*
 * Sorts available models first by comparing the flags in reverse order, since false sorts before
 * true.
 */
package com.valraren.tda.components.search.flight.dorvevan.mappers

import app.flightsearch.FlightSearchUiModel

/**
 * Orders available models before unavailable ones.
 * */
class GroupFlagComparator : Comparator<FlightSearchUiModel> {

    override fun compare(o1: FlightSearchUiModel, o2: FlightSearchUiModel): Int =
        compareValues(o2.isAvailable, o1.isAvailable)
}
