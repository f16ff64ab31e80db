/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valraren.tda.components.flight.utils

class FlightUtilsHolder
