/*
 * A booked ancillary list item of model type 6 with an optional title, optional styled info and a
 * tablet landscape span defaulting to 0.5.
 */
package com.valraren.tda.components.solrotor.uimodels.product

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString

@ClassMarker
data class BookedAncillaryTitleInfoUiModel(
    val title: String? = null,
    val info: ParcelableSpannableString? = null,
    override val tabletLandscapeSpan: Float = 0.5f
) : BookedAncillaryListingBaseUiModel(6) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookedAncillaryTitleInfoUiModel> {

            override fun createFromParcel(source: Parcel): BookedAncillaryTitleInfoUiModel =
                BookedAncillaryTitleInfoUiModel(
                    source.readString(),
                    source.readParcelable(BookedAncillaryTitleInfoUiModel::class.java.classLoader),
                    source.readFloat()
                )

            override fun newArray(size: Int): Array<BookedAncillaryTitleInfoUiModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The order is title, then info with its class name, then span. createFromParcel reads the
     * same sequence, so a new field must be added to both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(info, flags)
        dest.writeFloat(tabletLandscapeSpan)
    }
}
