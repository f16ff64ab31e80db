/*
 * Holds the data for an interchangeable highlight card and lets Android pass it between components
 * as a Parcelable. writeToParcel writes each field in a fixed order, and
 * InterchangeableCardUIModelCreator reads them back in that same order to rebuild the model.
 * Nullable id and shareModel go through a 0/1 presence marker, while nullable strings rely on
 * Parcel's own null handling. Any change to fields must update both sides identically.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.sharing.ShareModel

data class InterchangeableCardUIModel(
    override val modelType: Int,
    override val id: Int?,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val shareModel: ShareModel? = null,
    override val imageUrl: String = "",
    override val deepLinkType: String? = null,
    override val deepLink: String? = null,
    override val priority: Int = 0,
    override val title: String = "",
    override val subTitle: String = "",
    override val style: String? = null,
    override val action: String? = null,
    val icon: String? = null,
    val copy: String? = null
) : BaseCardUIModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterchangeableCardUIModel> =
            InterchangeableCardUIModelCreator()
    }

    class InterchangeableCardUIModelCreator : Parcelable.Creator<InterchangeableCardUIModel> {
        override fun createFromParcel(parcel: Parcel): InterchangeableCardUIModel {
            // Arguments are read in exactly the order writeToParcel writes them; each `!!` throws
            // if a non-null string field came back null.
            return InterchangeableCardUIModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ShareModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InterchangeableCardUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(modelType)
        // The id is written as a marker plus value, so id 7 writes 1 then 7, and a null id writes
        // a single 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(cardType)
        out.writeString(analyticsEventName)
        if (shareModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The ShareModel writes its own fields inline right after the marker, with the same
            // flags.
            shareModel.writeToParcel(out, flags)
        }
        out.writeString(imageUrl)
        out.writeString(deepLinkType)
        out.writeString(deepLink)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(style)
        out.writeString(action)
        out.writeString(icon)
        // icon and copy come last here and are therefore read last by createFromParcel.
        out.writeString(copy)
    }
}
