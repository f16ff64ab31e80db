/*
 * Supplies the fragment's current airport adapter on each call, reading it from the fragment
 * rather than keeping its own reference.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

import com.valraren.tda.components.search.flight.dorvevan.adapters.FlightDorveVanAdapter

/**
 * Provides the [FlightDorveVanAdapter] that renders the airports.
 */
internal class AdapterProvider(private val fragment: DorveVanFragment) : Function0<FlightDorveVanAdapter> {

    override fun invoke() = fragment.airportAdapter
}
