package com.valraren.tda.components.cydatia.models.db.widgets

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

/**
 * The trip dashboard widgets of one booking. Deleting the booking deletes its widgets.
 */
@Entity(
    tableName = CydaTiaWidgetsEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = BookingEntity::class,
            parentColumns = ["reservation_code"],
            childColumns = [CydaTiaWidgetsEntity.RESERVATION_CODE],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = [CydaTiaWidgetsEntity.RESERVATION_CODE])]
)
/**
 * Lets Room store the response field as text through the JSON converter.
 */
@TypeConverters(CydaTiaWidgetsResponseEntityConverter::class)
data class CydaTiaWidgetsEntity(
    @ColumnInfo(name = RESPONSE) val cydaTiaResponseEntity: CydaTiaWidgetsResponseEntity,
    @ColumnInfo(name = RESERVATION_CODE) val reservationCode: String,
) {
    /**
     * Kept at 0 so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int = 0

    /**
     * These names are shared by the annotations above and match the SQL in the DAO, so a renamed
     * value changes the schema.
     */
    companion object {
        const val TABLE_NAME = "trip_dash_board_widgets"
        const val ID = "_id"
        const val RESPONSE = "response"
        const val RESERVATION_CODE = "reservation_code"
    }
}
