/*
 * Room entity for one complaint row, tied by reservation code to a booking row, so deleting that
 * booking also deletes its complaints.
 */
package com.valraren.tda.data.storage.provider.tables.complaints

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

@Entity(
    tableName = "complaints",
    foreignKeys = arrayOf(
        ForeignKey(
            entity = BookingEntity::class,
            parentColumns = arrayOf("reservation_code"),
            childColumns = arrayOf("reservation_code"),
            onDelete = ForeignKey.CASCADE
        )
    )
)
data class ComplaintsEntity(
    @ColumnInfo(name = "reservation_code", index = true)
    val reservationCode: String,
    @ColumnInfo(name = "date")
    val date: Date,
    @ColumnInfo(name = "status")
    val status: Int
) {
    // A value of zero lets Room generate the id on insert; ComplaintsDao.insert returns that new
    // id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var rowId: Long = 0

    // The status column stores statusId, so SUBMITTED is saved as 0.
    enum class ComplaintStatus(val statusId: Int) {
        SUBMITTED(0)
    }
}
