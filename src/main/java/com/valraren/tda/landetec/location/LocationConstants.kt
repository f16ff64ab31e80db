/*
 * Holds millisecond timings for location update intervals and single-request expiry.
 */
package com.valraren.tda.landetec.location

public object LocationConstants {
    public const val FASTEST_UPDATE_INTERVAL_MS: Long = 5000L
    public const val UPDATE_INTERVAL_MS: Long = 10000L
    public const val SINGLE_LOCATION_REQUEST_EXPIRATION_MS: Long = 15000L
}
