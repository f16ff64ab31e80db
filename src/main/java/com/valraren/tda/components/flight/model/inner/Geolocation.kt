/*
 * Holds a latitude and longitude pair as double values.
 */
package com.valraren.tda.components.flight.model.inner

data class Geolocation(val latitude: Double, val longitude: Double)
