/*
 * Leg directions, matched by constant name against each leg's direction string.
 */
package com.valraren.tda.components.jalbelia.flights.mappers

enum class LegDirection {
    INBOUND,
    OUTBOUND,
    UNKNOWN
    ;

    companion object
}
