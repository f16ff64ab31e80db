/*
 * Holds a Room-mapped date range whose two ends may each be null.
 */
package com.valraren.database.models.accommodation.form

import androidx.room.ColumnInfo
import java.util.Date

data class AccommodationPeriod(
    @ColumnInfo(name = "dateFrom")
    val dateFrom: Date? = null,
    @ColumnInfo(name = "dateTo")
    val dateTo: Date? = null
)
