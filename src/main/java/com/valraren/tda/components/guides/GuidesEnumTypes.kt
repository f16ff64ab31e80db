/*
 * Maps string guide type ids to drawable resources used as their icons. findIconForId scans the
 * entries in declaration order and falls back to the information icon for any id that matches none
 * of them. HOTEL_BOOKINGS and HOTEL_SERVICES_BOOKINGS share the calendar icon.
 */
package com.valraren.tda.components.guides

import com.valraren.tda.R

enum class GuidesEnumTypes(val guideTypeId: String, val guideTypeIcon: Int) {
    EXCURSION(
        guideTypeId = "excursionType",
        guideTypeIcon = R.drawable.ic_camera
    ),
    GOOGLE_PLACES(
        guideTypeId = "googlePlaces",
        guideTypeIcon = R.drawable.ic_map
    ),
    MEET_THE_TEAM(
        guideTypeId = "guidesTeam",
        guideTypeIcon = R.drawable.ic_user_group
    ),
    HOTEL_ACTIVITIES(
        guideTypeId = "lanbeRo",
        guideTypeIcon = R.drawable.ic_hotel_activities
    ),
    HOTEL_RICH_CONTENT(
        guideTypeId = "hotelRichContent",
        guideTypeIcon = R.drawable.ic_information
    ),
    HOTEL_BOOKINGS(
        guideTypeId = "hotelBookings",
        guideTypeIcon = R.drawable.ic_calender
    ),
    HOTEL_OFFERS(
        guideTypeId = "hotelOffers",
        guideTypeIcon = R.drawable.ic_service_bell
    ),
    HOTEL_SERVICES_BOOKINGS(
        guideTypeId = "hotelServicesBooking",
        guideTypeIcon = R.drawable.ic_calender
    );

    companion object {
        /**
         * The comparison is exact and case-sensitive; e.g. "googlePlaces" gives ic_map, while
         * "GooglePlaces" or "" gives ic_information.
         */
        fun findIconForId(value: String): Int {
            return values().find { it.guideTypeId == value }?.guideTypeIcon
                ?: R.drawable.ic_information
        }
    }
}
