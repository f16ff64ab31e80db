/*
 * Room entity caching boarding passes and a check-in summary per booking reference, with the list
 * and summary objects serialized by the listed converters.
 */
package com.valraren.database.tables.boardingpass

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.database.models.boardinpass.FlightCheckInSummary
import com.valraren.database.models.flights.FlightBoardingPass
import app.typeconverters.FlightBoardingPassListConverter
import app.typeconverters.FlightCheckInSummaryConverter

/**
 * Because of the unique index, a REPLACE insert for a stored reference deletes the old row and
 * writes a new one under a fresh _id; null references never conflict, since SQLite allows repeated
 * nulls in a unique index.
 */
@Entity(
    tableName = "boardingPass",
    indices = [Index(value = ["booking_reference"], unique = true)]
)
@TypeConverters(
    FlightBoardingPassListConverter::class,
    FlightCheckInSummaryConverter::class
)
data class BoardingPassEntity(
    @ColumnInfo(name = "booking_reference")
    val bookingReference: String? = null,
    @ColumnInfo(name = "boarding_passes")
    val flightBoardingPasses: List<FlightBoardingPass>? = null,
    @ColumnInfo(name = "flight_check_in_summary")
    val flightCheckInSummary: FlightCheckInSummary? = null
) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var rowId = 0

    companion object
}
