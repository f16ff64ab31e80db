/*
 * Carries package and hotel booking extras that Jackson maps from JSON by property name and that
 * Android can pass between components as a Parcelable. Data goes out through writeToParcel and
 * comes back through the Parcel constructor, which CREATOR calls. Both must handle the same fields
 * in the same order with the same null encoding, so a field added to one must be added to the
 * other at the same position.
 */
package com.valraren.tda.components.pridevo.extras.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate

data class PrideVoExtras(
    @JsonProperty("packageId") val packageId: String = "",
    @JsonProperty("hotelId") val hotelId: String = "",
    @JsonProperty("geo") val geo: Coordinate = Coordinate.EMPTY,
    @JsonProperty("promoCode") val promoCode: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("roomTypeExtras") val roomTypeExtras: RoomTypeExtras? = null,
    @JsonProperty("bookingUrl") val bookingUrl: String? = null,
    @JsonProperty("holidayDate") val holidayDate: Long? = null,
    @JsonProperty("holidayNumberNights") val holidayNumberNights: Int? = null,
    @JsonProperty("holidayPaxAdult") val holidayPaxAdult: Int? = null,
    @JsonProperty("holidayPaxChild") val holidayPaxChild: Int? = null,
    @JsonProperty("holidayPaxInfant") val holidayPaxInfant: Int? = null,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; the non-null assertions on
     * packageId, hotelId and geo depend on those values having been written non-null.
     */
    constructor(parcel: Parcel) : this(
        packageId = parcel.readString()!!,
        hotelId = parcel.readString()!!,
        geo = parcel.readParcelable<Coordinate>(PrideVoExtras::class.java.classLoader)!!,
        promoCode = parcel.readString(),
        title = parcel.readString(),
        roomTypeExtras = parcel.readParcelable(PrideVoExtras::class.java.classLoader),
        bookingUrl = parcel.readString(),
        holidayDate = if (parcel.readInt() == 0) null else parcel.readLong(),
        holidayNumberNights = if (parcel.readInt() == 0) null else parcel.readInt(),
        holidayPaxAdult = if (parcel.readInt() == 0) null else parcel.readInt(),
        holidayPaxChild = if (parcel.readInt() == 0) null else parcel.readInt(),
        holidayPaxInfant = if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageId)
        parcel.writeString(hotelId)
        parcel.writeParcelable(geo, flags)
        parcel.writeString(promoCode)
        parcel.writeString(title)
        parcel.writeParcelable(roomTypeExtras, flags)
        parcel.writeString(bookingUrl)
        // Writes 0 alone for null, or 1 followed by the value, matching the reads in the Parcel
        // constructor.
        if (holidayDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(holidayDate)
        }
        if (holidayNumberNights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(holidayNumberNights)
        }
        if (holidayPaxAdult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(holidayPaxAdult)
        }
        if (holidayPaxChild == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(holidayPaxChild)
        }
        if (holidayPaxInfant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(holidayPaxInfant)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrideVoExtras> {
            override fun createFromParcel(parcel: Parcel): PrideVoExtras {
                return PrideVoExtras(parcel)
            }

            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            override fun newArray(size: Int): Array<PrideVoExtras?> {
                return arrayOfNulls(size)
            }
        }
    }
}
