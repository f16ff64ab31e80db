/*
 * Holds the data for one carousel card and converts it to and from an Android Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so the two must always be changed together. The nullable id and
 * shareModel are each preceded by an int marker, while nullable strings rely on Parcel's own null
 * handling for strings.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.sharing.ShareModel

@ClassMarker
data class HighlightsCarouselItemUIModel(
    override val modelType: Int,
    override val id: Int?,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val shareModel: ShareModel?,
    override val deepLinkType: String?,
    override val deepLink: String?,
    override val imageUrl: String,
    override val title: String,
    override val subTitle: String
): BaseCardUIModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(modelType)
        // Nullable values are preceded by a 0 (null) or 1 (present) marker
        if(id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: id 7 is written as 1 then 7, and a null id as a single 0.
            dest.writeInt(id)
        }
        dest.writeString(cardType)
        dest.writeString(analyticsEventName)
        if (shareModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The share model writes its fields inline at this position, so ShareModel.CREATOR
            // must read them back at the same point in the stream.
            shareModel.writeToParcel(dest, flags)
        }
        dest.writeString(deepLinkType)
        dest.writeString(deepLink)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subTitle)
    }


    companion object CREATOR : Parcelable.Creator<HighlightsCarouselItemUIModel> {

        /**
         * Arguments are read positionally, so they must match the write order; each !! throws if a
         * string that is declared non-null comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = HighlightsCarouselItemUIModel(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() != 0) ShareModel.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        /**
         * Parcel uses this when reading arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<HighlightsCarouselItemUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
