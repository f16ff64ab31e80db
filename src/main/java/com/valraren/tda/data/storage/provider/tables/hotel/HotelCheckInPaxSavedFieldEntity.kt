/*
 * Room row for one saved form field of a check-in passenger: a key, its value and whether it
 * passed validation.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique key and pax_id pair keeps one value per key per passenger, which lets REPLACE inserts
 * overwrite edits; the rows are removed when their passenger is deleted.
 */
@Entity(
    tableName = "hotel_check_in_pax_saved_field",
    indices = [
        Index(value = ["key", "pax_id"], unique = true, name = "hotel_check_in_pax_saved_field_index"),
        Index(value = ["pax_id"])
    ],
    foreignKeys = [ForeignKey(
        entity = HotelCheckInPaxEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("pax_id"),
        onDelete = ForeignKey.CASCADE
    )]
)
data class HotelCheckInPaxSavedFieldEntity(
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: String,
    @ColumnInfo(name = "valid") val isValid: Boolean,
    @ColumnInfo(name = "pax_id") val paxId: String
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0
}
