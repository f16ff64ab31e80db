/*
 * Carries a weather highlight card's fields and flattens them into an Android Parcel and back, so
 * the model can travel in a Bundle or Intent. writeToParcel and CREATOR.createFromParcel must stay
 * in lockstep. Each field is written and read in the same order and with the same type. The
 * nullable id is framed by a presence flag.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable

data class WeatherCardUIModel(override val modelType: Int,
                              override val id: Int?,
                              override val cardType: String,
                              override val analyticsEventName: String?,
                              override val imageUrl: String,
                              override val deepLinkType: String?,
                              override val deepLink: String?,
                              override val priority: Int,
                              override val title: String,
                              override val subTitle: String,
                              val temperatureRange: String?,
                              val iconUrl: String?): BaseCardUIModel(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(modelType)
            // A nullable Int has no direct Parcel form, so a flag precedes it: a null id writes
            // just 0, while an id of 5 writes 1 and then 5.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(cardType)
            writeString(analyticsEventName)
            writeString(imageUrl)
            writeString(deepLinkType)
            writeString(deepLink)
            writeInt(priority)
            writeString(title)
            writeString(subTitle)
            writeString(temperatureRange)
            writeString(iconUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<WeatherCardUIModel> {

        override fun createFromParcel(parcel: Parcel): WeatherCardUIModel {
            return with(parcel) {
                // Kotlin evaluates the arguments left to right, matching the write order, so the
                // id flag is read before its value and a 0 flag consumes no second int. The !!
                // reads throw if a non-null field arrives as null.
                WeatherCardUIModel(
                    readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<WeatherCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
