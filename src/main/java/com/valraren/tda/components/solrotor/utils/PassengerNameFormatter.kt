package com.valraren.tda.components.solrotor.utils

/**
 * Utility class for formatting passenger names.
 */
object PassengerNameFormatter {

    /**
     * Formats a list of insurance passengers into a comma-separated string of full names.
     * Filters out null or empty names.
     */
    fun formatInsurancePassengerNames(passengers: List<com.valraren.network.models.response.booking.garda.bookingproduct.InsurancePassenger>?): String {
        // A null or empty list gives an empty string; names are joined with ", ".
        return passengers
            .orEmpty()
            .filter { !it.fullName.isNullOrEmpty() }
            .joinToString { it.fullName.orEmpty() }
    }

    /**
     * Formats a list of regular passengers into a comma-separated string of full names.
     * Filters out null or empty names.
     */
    fun formatPassengerNames(passengers: List<com.valraren.network.models.response.booking.garda.bookingproduct.Passenger>?): String {
        // Filtering first stops toString from writing a missing name as the text "null".
        return passengers
            .orEmpty()
            .filter { !it.fullName.isNullOrEmpty() }
            .joinToString { it.fullName.toString() }
    }
}
