/*
 * Room entity for one reservation's boarding pass status; flights go through a list converter, and
 * the optional call to action is flattened into this table's own columns.
 */
package com.valraren.database.tables.boardingpass

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.typeconverters.BoardingPassListConverter

/**
 * Because the reservation code is unique, a REPLACE insert swaps out the earlier row.
 */
@Entity(
    tableName = "boarding_pass_status",
    indices = [Index(value = ["reservation_code"], unique = true)]
)
@TypeConverters(BoardingPassListConverter::class)
data class BoardingPassStatusEntity(
    @ColumnInfo(name = "reservation_code") val reservationCode: String,
    @ColumnInfo(name = "flights") val flights: List<Flight>,
    @Embedded val cta: Cta?
) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var rowId = 0

    companion object
}
