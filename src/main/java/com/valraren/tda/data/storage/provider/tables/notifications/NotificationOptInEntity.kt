/*
 * Defines the notifications_opt_in Room table, which holds one timestamp per reservation code and
 * screen pair. Deleting a booking row automatically deletes its opt-in rows.
 */
package com.valraren.tda.data.storage.provider.tables.notifications

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

@Entity(
        tableName = "notifications_opt_in",
        primaryKeys = ["reservation_code", "screen_id"],
        foreignKeys = [ForeignKey(
                entity = BookingEntity::class,
                parentColumns = ["reservation_code"],
                childColumns = ["reservation_code"],
                onDelete = ForeignKey.CASCADE)]
)
data class NotificationOptInEntity(
        @ColumnInfo(name = "reservation_code")
        val reservationCode: String,
        @ColumnInfo(name = "screen_id")
        val screenId: Int,
        @ColumnInfo(name = "timestamp")
        val timestamp: Long,

) {
    /**
     * Maps each screen to the integer stored in screen_id. Rows already saved refer to 0 to 3, so
     * these numbers must not change.
     */
    enum class ScreenId(val screenId: Int) {
        CHAT_OPEN(0), CHAT_PRE_HOLIDAY(1), TRANSFERS(2), TRIP(3)
    }

    class EntityMarker
}
