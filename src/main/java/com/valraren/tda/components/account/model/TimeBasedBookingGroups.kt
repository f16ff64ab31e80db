/*
 * Holds booking groups split into current-or-upcoming and past lists.
 */
package com.valraren.tda.components.account.model

data class TimeBasedBookingGroups(
    val currentOrUpcomingGroups: List<BookingGroup>,
    val pastGroups: List<BookingGroup>
)
