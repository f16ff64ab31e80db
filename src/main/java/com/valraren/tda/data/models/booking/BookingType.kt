package com.valraren.tda.data.models.booking

/**
 * The booking type of a booking. bookingType keeps the string the bookings API sends, so a stored
 * type maps back to it; fromString reads that string or a constant name, without regard to case.
 */
enum class BookingType(val bookingType: String) {
    PACKAGE("PACKAGE"),
    FLIGHTONLY("FLIGHTONLY"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * A null or unknown string gives UNKNOWN.
         */
        @JvmStatic
        fun fromString(value: String?): BookingType =
            values().firstOrNull {
                it.bookingType.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true)
            } ?: UNKNOWN
    }
}
