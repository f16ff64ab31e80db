/*
 * Holds a recent holiday search card with optional extra info and two FitTextData values, and
 * converts it to and from an Android Parcel. writeToParcel and createFromParcel go through the
 * same field sequence, so any field that is added or moved must be changed in both. The id and the
 * additionalInfo list are each preceded by a 0/1 presence marker, while the two FitTextData values
 * come last with no marker and are never null.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.data.models.generic.AdditionalInfo

@ClassMarker
data class HolidayRecentSearchCardUIModel(
    override val modelType: Int,
    override val id: Int?,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val deepLinkType: String?,
    override val deepLink: String?,
    override val imageUrl: String,
    override val title: String,
    override val subTitle: String,
    val additionalInfo: List<AdditionalInfo>?,
    val destinationsFitText: FitTextData,
    val departuresFitText: FitTextData,
    ): BaseCardUIModel() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(modelType)
        // Nullable values are preceded by a 0 (null) or 1 (present) marker
        if (id == null) dest.writeInt(0) else dest.writeInt(1).also { dest.writeInt(id) }
        dest.writeString(cardType)
        dest.writeString(analyticsEventName)
        dest.writeString(deepLinkType)
        dest.writeString(deepLink)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subTitle)
        // Example: a list of three items writes 1, 3 and then three parcelables; an empty list
        // writes 1 then 0 and is read back as an empty list, not as null.
        if (additionalInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additionalInfo.size)
            for (info in additionalInfo) {
                dest.writeParcelable(info, flags)
            }
        }
        // FitTextData writes its fields directly rather than through writeParcelable, so no class
        // name comes first and the reader has to name the type itself.
        destinationsFitText.writeToParcel(dest, flags)
        departuresFitText.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<HolidayRecentSearchCardUIModel> {
        override fun createFromParcel(parcel: Parcel): HolidayRecentSearchCardUIModel {
            return HolidayRecentSearchCardUIModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    parcel.readParcelable<AdditionalInfo>(HolidayRecentSearchCardUIModel::class.java.classLoader)!!
                },
                kotlinx.parcelize.parcelableCreator<FitTextData>().createFromParcel(parcel),
                kotlinx.parcelize.parcelableCreator<FitTextData>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<HolidayRecentSearchCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
