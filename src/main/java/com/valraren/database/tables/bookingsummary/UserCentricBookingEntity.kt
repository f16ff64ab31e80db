package com.valraren.database.tables.bookingsummary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.database.models.summary.BookingSummary

import app.typeconverters.BookingSummaryListConverter

import java.util.ArrayList

@Entity(tableName = "bookingSummaries")
@TypeConverters(value = [BookingSummaryListConverter::class])
data class UserCentricBookingEntity(
    @ColumnInfo(name = "booking_summaries")
    val bookingSummaries: List<BookingSummary>,
    @ColumnInfo(name = "time_stamp")
    val timeStamp: Long
) {
    /**
     * Left at 0 so that Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0

    @Ignore
    constructor() : this(ArrayList(), 0L)
}
