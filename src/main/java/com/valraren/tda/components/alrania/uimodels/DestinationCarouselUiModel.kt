/*
 * Carousel section made of header strings and a list of item models, with carouselStyle passed to
 * the base class. Parceling writes the list size, then each item through its own writeToParcel,
 * then the header title, subtitle and style. The creator reads in the same sequence, so the count
 * must come before the items and the header fields after them.
 */
package com.valraren.tda.components.alrania.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.components.alrania.uimodels.base.DestinationBaseUiModel

data class DestinationCarouselUiModel(
    val list: List<DestinationCarouselItemUiModel>,
    val headerTitle: String,
    val headerSubtitle: String?,
    private val carouselStyle: Int
) : DestinationBaseUiModel(carouselStyle) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size first, then each item
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(headerTitle)
        out.writeString(headerSubtitle)
        out.writeInt(carouselStyle)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal class DestinationCarouselParcelCreator : Parcelable.Creator<DestinationCarouselUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationCarouselUiModel {
            // For two items the parcel starts with 2, item, item. readInt recovers the 2, and
            // repeat calls the item CREATOR twice before the header fields are read.
            val size = parcel.readInt()
            val list = ArrayList<DestinationCarouselItemUiModel>(size)
            repeat(size) {
                list.add(DestinationCarouselItemUiModel.CREATOR.createFromParcel(parcel))
            }
            return DestinationCarouselUiModel(
                list,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DestinationCarouselUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationCarouselUiModel> = DestinationCarouselParcelCreator()
    }
}
