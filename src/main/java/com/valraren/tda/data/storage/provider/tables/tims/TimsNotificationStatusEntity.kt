/*
 * Room row that records whether notifications are registered for one reservation, keyed by its
 * reservation code. That code must exist in the booking table, and deleting the booking deletes
 * this row by cascade.
 */
package com.valraren.tda.data.storage.provider.tables.tims

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

@Entity(
    tableName = "tims_notifications_status",
    foreignKeys = [
        ForeignKey(
            entity = BookingEntity::class,
            parentColumns = arrayOf(
                "reservation_code"
            ),
            childColumns = arrayOf(
                TimsNotificationStatusEntity.RESERVATION_CODE
            ),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class TimsNotificationStatusEntity(
    @ColumnInfo(name = RESERVATION_CODE)
    @PrimaryKey
    val reservationCode: String,

    @ColumnInfo(name = "is_registered")
    val isRegistered: Boolean,

    @ColumnInfo(name = "start_date")
    val startDate: Date?
) {
    // Returns a new instance with only the flag changed; pass it to update to persist it.
    fun copyWithRegistration(isRegistered: Boolean) = copy(isRegistered = isRegistered)

    companion object {
        // Used by both the column and the foreign key's child column, so both name the same
        // column.
        const val RESERVATION_CODE = "reservation_code"
    }
}
