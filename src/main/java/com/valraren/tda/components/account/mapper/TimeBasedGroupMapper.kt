/*
 * Contract for dividing booking groups into upcoming and past collections.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.TimeBasedBookingGroups

internal sealed interface TimeBasedGroupMapper {
    fun splitByDate(groups: List<BookingGroup>): TimeBasedBookingGroups
}
