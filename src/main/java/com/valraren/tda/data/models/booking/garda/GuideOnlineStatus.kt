package com.valraren.tda.data.models.booking.garda

/**
 * State of the "guide online" chat of a booking, as the booking API sends it: the chat can be
 * written to (READ_WRITE), only read (READ_ONLY), not yet open (PENDING) or closed (CLOSED).
 * Anything else is UNKNOWN.
 */
enum class GuideOnlineStatus {
    READ_ONLY,
    READ_WRITE,
    PENDING,
    CLOSED,
    UNKNOWN;

    companion object {
        /**
         * The status named [status] (case ignored), or UNKNOWN.
         */
        fun fromString(status: String): GuideOnlineStatus =
            values().firstOrNull { it.name.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}
