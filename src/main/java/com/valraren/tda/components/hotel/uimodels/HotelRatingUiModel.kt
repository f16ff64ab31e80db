/*
 * Carries a title and three display strings (two image URLs and a description text) between
 * Android components as a Parcelable, flattening them into a Parcel and rebuilding them through
 * CREATOR. writeToParcel and createFromParcel must handle the same four strings in the same order,
 * because a Parcel stores values by position and not by field name.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.hotel.uimodels.base.SybeNoViewModel

@ClassMarker
data class HotelRatingUiModel(
    val title: String,
    val tuiRatingImageUrl: String,
    val tripAdvisorDescriptionText: String,
    val tripAdvisorImageUrl: String
) : SybeNoViewModel(5) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(tuiRatingImageUrl)
        out.writeString(tripAdvisorDescriptionText)
        out.writeString(tripAdvisorImageUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelRatingUiModel> = object : Parcelable.Creator<HotelRatingUiModel> {

            // Each readString()!! throws if its slot holds a null string, so this relies on all
            // four fields having been written non-null, which their non-null types ensure.
            override fun createFromParcel(parcel: Parcel) =
                HotelRatingUiModel(
                    title = parcel.readString()!!,
                    tuiRatingImageUrl = parcel.readString()!!,
                    tripAdvisorDescriptionText = parcel.readString()!!,
                    tripAdvisorImageUrl = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<HotelRatingUiModel?> = arrayOfNulls(size)
        }
    }
}
