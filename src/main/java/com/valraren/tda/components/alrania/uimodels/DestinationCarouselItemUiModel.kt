/*
 * Carousel entry that can pass through an Android Parcel. writeToParcel writes the five fields in
 * declaration order, and the creator reads them back in that same order, so both sides must change
 * together.
 */
package com.valraren.tda.components.alrania.uimodels

import android.os.Parcel
import android.os.Parcelable

data class DestinationCarouselItemUiModel(
    val title: String,
    val subtitle: String,
    val target: String,
    val imageUrl: String?,
    val carouselType: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(target)
        out.writeString(imageUrl)
        out.writeInt(carouselType)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal class DestinationCarouselItemParcelCreator : Parcelable.Creator<DestinationCarouselItemUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationCarouselItemUiModel {
            // The first three strings are forced with !!, so a parcel holding null there throws.
            // Only imageUrl may come back null.
            return DestinationCarouselItemUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DestinationCarouselItemUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationCarouselItemUiModel> = DestinationCarouselItemParcelCreator()
    }
}
