package com.valraren.tda.components.interim

/**
 * Which interim (information) screen to show. A route names it by [routingString] (the "type"
 * query value) or by its position ([fromRoutingInt]).
 */
enum class InterimType(val routingString: String) {
    EXCURSIONS("excursions"),
    CONTACT("contact"),
    HELPLOGIN("helplogin"),
    HOTEL_CHECKIN("hotel_checkin"),
    CLICKTOCALL("clicktocall");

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
