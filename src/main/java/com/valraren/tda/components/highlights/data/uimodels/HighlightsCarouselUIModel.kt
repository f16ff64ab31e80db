/*
 * Holds a highlights carousel, which is a header card plus a list of child cards of any
 * BaseCardUIModel subtype, and converts it to and from an Android Parcel. writeToParcel writes the
 * scalar fields, then the card count followed by each card, then actionTitle, and createFromParcel
 * reads them back in that same sequence. Each child is written with writeParcelable, so its
 * concrete class name is stored with it and mixed card types are restored as their own classes.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class HighlightsCarouselUIModel(
    override val modelType: Int,
    override val id: Int?,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val deepLinkType: String?,
    override val deepLink: String?,
    override val imageUrl: String,
    override val title: String,
    override val subTitle: String,
    override val priority: Int,
    val carouselCards: List<BaseCardUIModel>,
    val actionTitle: String,
) : BaseCardUIModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(modelType)
        // A present id is preceded by a 1 marker; a missing one is written as a single 0
        if (id != null) dest.writeInt(1)
        dest.writeInt(id ?: 0)
        dest.writeString(cardType)
        dest.writeString(analyticsEventName)
        dest.writeString(deepLinkType)
        dest.writeString(deepLink)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(priority)
        // The count tells the reader how many parcelables follow; an empty list writes only 0.
        dest.writeInt(carouselCards.size)
        for (card in carouselCards) {
            dest.writeParcelable(card, flags)
        }
        dest.writeString(actionTitle)
    }

    companion object CREATOR : Parcelable.Creator<HighlightsCarouselUIModel> {

        override fun createFromParcel(parcel: Parcel): HighlightsCarouselUIModel {
            return HighlightsCarouselUIModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                List(parcel.readInt()) {
                    // This class's loader resolves each stored class name; a null entry throws
                    // through !!.
                    parcel.readParcelable<BaseCardUIModel>(HighlightsCarouselUIModel::class.java.classLoader)!!
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HighlightsCarouselUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
