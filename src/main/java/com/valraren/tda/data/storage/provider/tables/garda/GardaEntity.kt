/*
 * Room row in the gardas table, keyed by booking reference, with a nullable status text.
 */
package com.valraren.tda.data.storage.provider.tables.garda

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Suppress("UNUSED")
@Entity(tableName = "gardas")
data class GardaEntity(
    @ColumnInfo(name = "status")
    var status: String?,
    @PrimaryKey
    @ColumnInfo(name = "booking_ref")
    var bookingReference: String
) {
    @Ignore constructor()
    : this("", "")
}
