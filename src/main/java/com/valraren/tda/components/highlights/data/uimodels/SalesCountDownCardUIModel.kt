/*
 * Holds a sales countdown card, including its target date, and parcels it so it can cross Android
 * component boundaries. writeToParcel and SalesCountDownCardUIModelCreator share one fixed field
 * order, so the two must change together. The id here is non-null and is written directly, with no
 * presence marker. The date travels as a Serializable object.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SalesCountDownCardUIModel(
    override val modelType: Int,
    override val id: Int,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val priority: Int,
    override val title: String,
    override val deepLinkType: String?,
    override val deepLink: String?,
    val date: Date,
    @get:JvmName("descriptionText") val description: String?,
    @get:JvmName("labelText") val label: String?,
    val footer: String,
    val ctaTextColor: String?,
    val ctaBackgroundColor: String?
) : BaseCardUIModel() {

    /**
     * Returns the constructor value, so the base class accessor reports this card's own
     * description.
     */
    override fun getDescription(): String? = description

    override fun getLabel(): String? = label

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesCountDownCardUIModel> =
            SalesCountDownCardUIModelCreator()
    }

    class SalesCountDownCardUIModelCreator : Parcelable.Creator<SalesCountDownCardUIModel> {
        override fun createFromParcel(parcel: Parcel): SalesCountDownCardUIModel {
            // Reads follow the write order exactly; the `!!` calls throw if cardType, title or
            // footer arrive null.
            return SalesCountDownCardUIModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SalesCountDownCardUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(modelType)
        out.writeInt(id)
        out.writeString(cardType)
        out.writeString(analyticsEventName)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(deepLinkType)
        out.writeString(deepLink)
        // The date is written in the middle of the sequence, after deepLink and before
        // description, matching the read position.
        out.writeSerializable(date)
        out.writeString(description)
        out.writeString(label)
        out.writeString(footer)
        out.writeString(ctaTextColor)
        out.writeString(ctaBackgroundColor)
    }
}
