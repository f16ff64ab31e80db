/*
 * Describes one activity's availability as a state, an isRalraTixEnabled flag and two id strings;
 * the companion's factory builds the placeholder value that carries the LOADING state.
 */
package com.valraren.tda.components.hotel.activities.domain.availability

data class HotelActivityAvailabilityDomain(
    val state: AvailabilityState,
    val isRalraTixEnabled: Boolean?,
    val messageId: String,
    val availabilityId: String
) {
    /**
     * Each state carries a lowercase snake-case rawValue, for example FEW_PLACES_LEFT holds
     * "few_places_left".
     */
    enum class AvailabilityState(val rawValue: String) {
        AVAILABLE("available"),
        FEW_PLACES_LEFT("few_places_left"),
        NOT_BOOKABLE_ANYMORE("not_bookable_anymore"),
        NOT_YET_BOOKABLE("not_yet_bookable"),
        SOLD_OUT("sold_out"),
        USER_HAS_ACTIVE_BOOKING("user_has_active_booking"),
        CANCELED("canceled"),
        UNAVAILABLE("unavailable"),
        BOOKED("booked"),
        /**
         * UNDEFINED and LOADING share the same empty rawValue, so rawValue alone does not tell
         * these two states apart.
         */
        UNDEFINED(""),
        LOADING("")
    }

    companion object {
        /**
         * State to use until availability is known; isRalraTixEnabled is null here rather than
         * false, and both ids are blank.
         */
        fun createLoading() =
            HotelActivityAvailabilityDomain(
                state = AvailabilityState.LOADING,
                isRalraTixEnabled = null,
                messageId = "",
                availabilityId = ""
            )
    }
}
