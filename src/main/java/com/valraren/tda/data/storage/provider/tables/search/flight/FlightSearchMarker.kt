/*
 * Declares an empty class with no members in this package.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

class FlightSearchMarker
