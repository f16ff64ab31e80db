package com.valraren.tda.components.interim

import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * Which interim (information) screen to show. A route names it by [routingString] (the "type"
 * query value) or by its position ([fromRoutingInt]); [routingStringResource] holds the app's
 * link that opens the screen of the type (its route with that "type").
 */
enum class InterimType(val routingString: String, @StringRes val routingStringResource: Int) {
    EXCURSIONS("excursions", R.string.interim_routing_excursions),
    CONTACT("contact", R.string.interim_routing_contact),
    HELPLOGIN("helplogin", R.string.interim_routing_helplogin),
    HOTEL_CHECKIN("hotel_checkin", R.string.interim_routing_hotel_checkin),
    CLICKTOCALL("clicktocall", R.string.interim_routing_clicktocall);

    companion object {
        /**
         * The type whose routing string matches [routingString] (case ignored), or null.
         */
        fun fromRoutingString(routingString: String): InterimType? =
            values().firstOrNull { it.routingString.equals(routingString, ignoreCase = true) }

        /**
         * The type at position [id]; an unknown id falls back to the first type.
         */
        fun fromRoutingInt(id: Int): InterimType = values().getOrElse(id) { EXCURSIONS }
    }
}
