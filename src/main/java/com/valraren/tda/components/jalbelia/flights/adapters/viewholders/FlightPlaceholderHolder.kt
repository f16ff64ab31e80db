/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

class FlightPlaceholderHolder
