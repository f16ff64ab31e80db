/*
 * Carries preformatted check-in and check-out text (dates, weekdays and labels) for display and
 * flattens it into a Parcel as six strings, which CREATOR reads back in the same order.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.hotel.uimodels.base.SybeNoViewModel

@ClassMarker
data class CheckInOutUiModel(
    val checkInDate: String,
    val checkOutDate: String,
    val checkInWeekDay: String,
    val checkOutWeekDay: String,
    val checkInLabel: String,
    val checkOutLabel: String,
) : SybeNoViewModel(1) {

    /**
     * The write order here defines the parcel layout; createFromParcel reads by position, so
     * reordering or adding a field needs the same change in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(checkInDate)
        out.writeString(checkOutDate)
        out.writeString(checkInWeekDay)
        out.writeString(checkOutWeekDay)
        out.writeString(checkInLabel)
        out.writeString(checkOutLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInOutUiModel> {
        override fun createFromParcel(parcel: Parcel): CheckInOutUiModel {
            // Arguments map to the constructor by position in the order written above; each !!
            // throws if a string comes back null, because every field is non-null.
            return CheckInOutUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckInOutUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
