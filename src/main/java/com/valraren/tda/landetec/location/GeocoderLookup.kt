/*
 * Declares reverse lookup of a latitude and longitude to an optional string.
 */
package com.valraren.tda.landetec.location

public interface GeocoderLookup {
    public fun reverseGeocode(latitude: Double, longitude: Double, maxResults: Int): String?
}
