/*
 * A booked ancillary list item of model type 7 with an optional title and optional styled extra
 * text, and no span override.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString

@ClassMarker
 data class BookedAncillaryTitleListingUiModel(
    val title: String? = null,
    val extra: ParcelableSpannableString? = null,
) : BookedAncillaryListingBaseUiModel(7) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookedAncillaryTitleListingUiModel> {

            override fun createFromParcel(source: Parcel): BookedAncillaryTitleListingUiModel =
                BookedAncillaryTitleListingUiModel(
                    source.readString(),
                    source.readParcelable(BookedAncillaryTitleListingUiModel::class.java.classLoader)
                )

            override fun newArray(size: Int): Array<BookedAncillaryTitleListingUiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes title, then extra; extra goes through writeParcelable so its class is recorded, and
     * the reader's class loader can rebuild it or return null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(extra, flags)
    }
}
