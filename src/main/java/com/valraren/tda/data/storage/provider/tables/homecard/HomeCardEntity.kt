/*
 * Room row holding one highlights response, turned into a column by HighlightsConverter, together
 * with its booking reference and a timestamp.
 */
package com.valraren.tda.data.storage.provider.tables.homecard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.highlights.HighlightsResponse
import app.highlights.HighlightsConverter

@Entity(
    tableName = "homecards"
)
@TypeConverters(HighlightsConverter::class)
data class HomeCardEntity(
    @ColumnInfo(name = "highlights_response") var highlightsResponse: HighlightsResponse?,
    @ColumnInfo(name = "booking_reference") var bookingReference: String,
    @ColumnInfo(name = "time_stamp") var timeStamp: Long
) {
    /**
     * Left at 0, SQLite assigns the next key on insert; declared outside the primary constructor,
     * it takes no part in equals, hashCode or copy.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0

    @Ignore
    constructor() : this(null, "", 0)

    override fun toString(): String =
        "HighlightsEntity(highlightsResponse=$highlightsResponse, bookingReference=$bookingReference, timeStamp=$timeStamp)"
}
