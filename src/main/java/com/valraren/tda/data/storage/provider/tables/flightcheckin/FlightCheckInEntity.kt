package com.valraren.tda.data.storage.provider.tables.flightcheckin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import checkin2.FlightCheckInResponseType

import com.valraren.network.models.response.flightcheckin.FlightCheckInResponsePayload


@Entity(
    tableName = "flightCheckIn",
    indices = [Index(
        value = ["booking_reference"],
        unique = true
    )]
)
/**
 * The unique index allows one row per booking reference. The payload column is read and written
 * through FlightCheckInResponseType.
 */
@TypeConverters(value = [FlightCheckInResponseType::class])
class FlightCheckInEntity(

    @ColumnInfo(name = "booking_reference")
    var bookingReference: String?,

    @ColumnInfo(name = "flight_check_in_payload")
    var flightCheckInPayload: FlightCheckInResponsePayload?
) {
    /**
     * Left at 0 so that Room assigns the next id when the row is inserted.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    /**
     * Hidden from Room, which builds rows through the primary constructor; this form gives an
     * empty booking reference and no payload.
     */
    @Ignore
    constructor() : this(
        bookingReference = "",
        flightCheckInPayload = null
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FlightCheckInEntity) {
            return false
        }
        if (this.bookingReference != other.bookingReference) return false
        return if (this.flightCheckInPayload != other.flightCheckInPayload) return false else true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a null booking reference or
        // payload still hashes.
        var hash = bookingReference.hashCode()

        hash = 31 * hash + flightCheckInPayload.hashCode()
        return hash
    }

    override fun toString(): String {
        return "FlightCheckInEntity(bookingReference=$bookingReference, flightCheckInResponsePayload=$flightCheckInPayload)"
    }

    object FlightCheckInEntityHolder
}
