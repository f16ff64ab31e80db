/*
 * Holds a Room-mapped destination with an optional id, hint and AccommodationType, all null by
 * default.
 */
package com.valraren.database.models.accommodation.form

import androidx.room.ColumnInfo

data class AccommodationDestination(
    @ColumnInfo(name = "destinationId")
    val destinationId: String? = null,
    @ColumnInfo(name = "hint")
    val hint: String? = null,
    @ColumnInfo(name = "type")
    val type: AccommodationType? = null
)
