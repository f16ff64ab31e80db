/*
 * Room row in table trip_dash_board pairing a booking reference with a whole dashboard payload,
 * which CydaTiaResponseEntityConverter turns into a single response column.
 */
package com.valraren.tda.components.cydatia.models.db.dashboard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "trip_dash_board")
@TypeConverters(CydaTiaResponseEntityConverter::class)
data class CydaTiaEntity(
    @ColumnInfo(name = RESPONSE) val cydaTiaResponseEntity: CydaTiaResponseEntity,
    @ColumnInfo(name = BOOKING_REF) val bookingId: String,
) {
    /**
     * Left at 0 when built, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int = 0

    companion object {
        const val ID = "_id"
        const val NOT_SET = -1
        const val RESPONSE = "response"
        const val BOOKING_REF = "booking_ref"
    }
}
