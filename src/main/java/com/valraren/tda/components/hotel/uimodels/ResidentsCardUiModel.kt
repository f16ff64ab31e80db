/*
 * Holds residents, room name and board name as three strings and passes them through a Parcel,
 * writing them in order and reading them back in that same order via CREATOR.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.hotel.uimodels.base.SybeNoViewModel

@ClassMarker
data class ResidentsCardUiModel(
    val residents: String,
    val roomName: String,
    val boardName: String
) : SybeNoViewModel(18) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(residents)
        out.writeString(roomName)
        out.writeString(boardName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResidentsCardUiModel> = object : Parcelable.Creator<ResidentsCardUiModel> {

            // The reads must follow writeToParcel's order, because a Parcel holds values by
            // position; a null string in any slot makes its !! throw.
            override fun createFromParcel(parcel: Parcel) =
                ResidentsCardUiModel(
                    residents = parcel.readString()!!,
                    roomName = parcel.readString()!!,
                    boardName = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<ResidentsCardUiModel?> = arrayOfNulls(size)
        }
    }
}
