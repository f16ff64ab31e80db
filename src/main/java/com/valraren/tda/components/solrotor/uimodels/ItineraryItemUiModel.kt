/*
 * Models a single itinerary entry with an icon, a heading, two lists of text lines and an optional
 * rich call to action, as a Parcelable value. writeToParcel flattens the scalars and properties,
 * writes each list as a count followed by its elements, and hands the button to
 * Parcel.writeParcelable. ItemParcelCreator reads the same sequence back into locals before
 * calling the constructor. equals and hashCode compare every field, with the lists compared
 * element by element.
 */
package com.valraren.tda.components.solrotor.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.components.solrotor.uimodels.base.ColorProperty
import com.valraren.tda.components.solrotor.uimodels.base.ItineraryBaseUiModel
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty

@ClassMarker
class ItineraryItemUiModel(
    val priority: Int,
    val backgroundColor: ColorProperty,
    val iconUrl: String,
    val heading: TextProperty,
    val subHeadings: List<TextProperty>,
    val detailInfo: List<TextProperty>,
    val button: RichCallToAction?,
): ItineraryBaseUiModel(2) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(priority)
        backgroundColor.writeToParcel(out, flags)
        out.writeString(iconUrl)
        heading.writeToParcel(out, flags)
        // Lists are written as their size followed by each element
        out.writeInt(subHeadings.size)
        for (subHeading in subHeadings) {
            subHeading.writeToParcel(out, flags)
        }
        out.writeInt(detailInfo.size)
        for (info in detailInfo) {
            info.writeToParcel(out, flags)
        }
        // writeParcelable records the button's class name along with its data, or a null marker
        // when the button is null. This is why the reader needs a class loader rather than a fixed
        // creator.
        out.writeParcelable(button, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryItemUiModel) return false
        if (priority != other.priority) return false
        if (backgroundColor != other.backgroundColor) return false
        if (iconUrl != other.iconUrl) return false
        if (heading != other.heading) return false
        if (subHeadings != other.subHeadings) return false
        if (detailInfo != other.detailInfo) return false
        if (button != other.button) return false
        return true
    }

    override fun hashCode(): Int {
        var result = priority
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + heading.hashCode()
        result = 31 * result + subHeadings.hashCode()
        result = 31 * result + detailInfo.hashCode()
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItineraryItemUiModel(priority=$priority, backgroundColor=$backgroundColor, " +
            "iconUrl=$iconUrl, heading=$heading, subHeadings=$subHeadings, detailInfo=$detailInfo, " +
            "button=$button)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItineraryItemUiModel> = ItemParcelCreator()
    }

    class ItemParcelCreator : Parcelable.Creator<ItineraryItemUiModel> {
        override fun createFromParcel(parcel: Parcel): ItineraryItemUiModel {
            val priority = parcel.readInt()
            val backgroundColor = ColorProperty.CREATOR.createFromParcel(parcel)
            // The non-null assertion throws if the parcel holds a null string at this position.
            // writeToParcel does not write one here, since iconUrl is non-null.
            val iconUrl = parcel.readString()!!
            val heading = TextProperty.CREATOR.createFromParcel(parcel)
            val subHeadingsSize = parcel.readInt()
            val subHeadings = ArrayList<TextProperty>(subHeadingsSize)
            var index = 0
            // Loops until index reaches the stored count. For example, a count of 2 reads two
            // TextProperty blocks and stops, leaving the parcel positioned at the detailInfo
            // count.
            while (index != subHeadingsSize) {
                subHeadings.add(TextProperty.CREATOR.createFromParcel(parcel))
                index++
            }
            val detailInfoSize = parcel.readInt()
            val detailInfo = ArrayList<TextProperty>(detailInfoSize)
            index = 0
            while (index != detailInfoSize) {
                detailInfo.add(TextProperty.CREATOR.createFromParcel(parcel))
                index++
            }
            // The class loader of this class is used to resolve the RichCallToAction type named in
            // the parcel. Null comes back when writeToParcel stored a null button.
            val button: RichCallToAction? = parcel.readParcelable(ItineraryItemUiModel::class.java.classLoader)
            return ItineraryItemUiModel(
                priority,
                backgroundColor,
                iconUrl,
                heading,
                subHeadings,
                detailInfo,
                button,
            )
        }
        override fun newArray(size: Int): Array<ItineraryItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
