/*
 * A booked ancillary list item of model type 4 that holds an optional title and an optional
 * description, both defaulting to null.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class BookedAncillaryTitleDescriptionUiModel(
    val title: String? = null,
    val description: String? = null,
) : BookedAncillaryListingBaseUiModel(4) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookedAncillaryTitleDescriptionUiModel> {

            // Both strings are read in write order, title then description, and nulls come back as
            // null; swapping either side would swap the fields.
            override fun createFromParcel(source: Parcel): BookedAncillaryTitleDescriptionUiModel =
                BookedAncillaryTitleDescriptionUiModel(
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int): Array<BookedAncillaryTitleDescriptionUiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
    }
}
