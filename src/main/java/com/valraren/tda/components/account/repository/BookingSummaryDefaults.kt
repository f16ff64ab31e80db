package com.valraren.tda.components.account.repository

import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity

/**
 * Empty booking summary entity without a stored timestamp.
 */
object BookingSummaryDefaults {
    /**
     * Exposed as a plain static field to Java callers; the -1 timestamp makes this entity always
     * count as stale.
     */
    @JvmField
    val emptyBookingSummaryEntity = UserCentricBookingEntity(
        mutableListOf(), -1
    )
}
