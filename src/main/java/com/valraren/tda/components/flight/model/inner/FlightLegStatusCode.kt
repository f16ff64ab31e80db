/*
 * Lists the known leg status codes and maps raw strings onto them, falling back to UNKNOWN.
 */
package com.valraren.tda.components.flight.model.inner

enum class FlightLegStatusCode {
    REVISED_TIME,
    REVISED_AIRPORT,
    CANCELLED,
    UNKNOWN;

    companion object {
        /**
         * Compares against the exact, case-sensitive constant name, so "CANCELLED" gives CANCELLED
         * but "cancelled" gives UNKNOWN.
         */
        fun fromValue(value: String): FlightLegStatusCode {
            for (legStatusCode in values()) {
                if (legStatusCode.name == value) {
                    return legStatusCode
                }
            }
            return UNKNOWN
        }
    }
}
