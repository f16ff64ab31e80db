/*
 * Function object handed to the recycler setup; invoking it reads the fragment's adapter property,
 * creating it on first access.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import galnevia.FlightListAdapter

internal class AdapterProvider(
    private var fragment: FlightsSingleTabFragment
) : Function0<FlightListAdapter> {

    /**
     * Returns the lazily created adapter.
     */
    override fun invoke(): FlightListAdapter {
        return fragment.adapter
    }
}
