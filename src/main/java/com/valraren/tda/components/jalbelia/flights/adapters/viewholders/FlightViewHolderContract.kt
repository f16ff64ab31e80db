/*
 * Declares an empty interface that adds no members to any type that implements it.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

interface FlightViewHolderContract
