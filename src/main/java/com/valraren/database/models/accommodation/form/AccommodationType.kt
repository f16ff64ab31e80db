/*
 * Enumerates destination kinds; stored ordinals decode by declaration order, so reordering
 * constants changes their meaning.
 */
package com.valraren.database.models.accommodation.form

enum class AccommodationType {
    CITY,
    VENUE,
    EXCURSION,
    CURRENT_LOCATION,
    HOLIDAY_DESTINATION_LOCATION,
    COUNTRY;

    companion object {
        /**
         * Out-of-range ordinals such as 6 or -1 give null rather than throwing.
         */
        fun from(ordinal: Int): AccommodationType? = values().getOrNull(ordinal)
    }
}
