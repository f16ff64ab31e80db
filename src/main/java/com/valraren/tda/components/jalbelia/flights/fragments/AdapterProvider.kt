package com.valraren.tda.components.jalbelia.flights.fragments

import galnevia.FlightListAdapter

internal class AdapterProvider(
    private var fragment: FlightsSingleTabFragment
) : Function0<FlightListAdapter?> {

    /**
     * Returns the lazily created adapter, which is never null here despite the nullable type.
     */
    override fun invoke(): FlightListAdapter? {
        return fragment.adapter
    }
}
