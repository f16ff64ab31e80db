/*
 * A booked ancillary list item of model type 5 that shows optional styled info text and a tablet
 * landscape span defaulting to 0.5. It is parcelled as info, then span.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString

@ClassMarker
data class BookedAncillaryInformationUiModel(
    var info: ParcelableSpannableString?,
    override val tabletLandscapeSpan: Float = 0.5f
) : BookedAncillaryListingBaseUiModel(5) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookedAncillaryInformationUiModel> {

            // Info is read against the class marker written by writeParcelable, so a null info
            // comes back as null; the span float is read after it.
            override fun createFromParcel(source: Parcel): BookedAncillaryInformationUiModel =
                BookedAncillaryInformationUiModel(
                    source.readParcelable(BookedAncillaryInformationUiModel::class.java.classLoader),
                    source.readFloat()
                )

            override fun newArray(size: Int): Array<BookedAncillaryInformationUiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(info, flags)
        dest.writeFloat(tabletLandscapeSpan)
    }

}
