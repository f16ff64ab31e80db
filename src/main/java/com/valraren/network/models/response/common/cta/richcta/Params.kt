/*
 * Carries display parameters for a layout: a countdown date, a list of HomeCardText items, an
 * in-app style, a temperature range and two colours. The JSON keys backgroundColor and textColor
 * are stored as ctaBackgroundColor and ctaTextColor. Parcelling writes the first string, the typed
 * text list, then four strings, and the Parcel constructor reads them back in that order.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

open class Params(
    @param:JsonProperty("countDownDate")
    val countDownDate: String? = null,

    @param:JsonProperty("texts")
    val texts: List<HomeCardText>? = null,

    @param:JsonProperty("iabStyle")
    val iabStyle: String? = null,

    @param:JsonProperty("temperatureRange")
    val temperatureRange: String? = null,

    @param:JsonProperty("backgroundColor")
    val ctaBackgroundColor: String? = null,

    @param:JsonProperty("textColor")
    val ctaTextColor: String? = null,

) : Parcelable {

    /**
     * Must follow writeToParcel field for field. A null texts list survives the round trip as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(HomeCardText.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countDownDate)
        parcel.writeTypedList(texts)
        parcel.writeString(iabStyle)
        parcel.writeString(temperatureRange)
        parcel.writeString(ctaBackgroundColor)
        parcel.writeString(ctaTextColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * RichCallToAction.layoutStyle returns this value when it has no action or no params.
         */
        const val NORMAL_STYLE = "navigational"
        const val SIMPLE_STYLE = "simple"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                return Params(parcel)
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so subclass instances never equal a base Params.
        if (javaClass != other?.javaClass) return false

        other as Params

        if (countDownDate != other.countDownDate) return false
        if (texts != other.texts) return false
        if (iabStyle != other.iabStyle) return false
        if (temperatureRange != other.temperatureRange) return false
        if (ctaBackgroundColor != other.ctaBackgroundColor) return false
        if (ctaTextColor != other.ctaTextColor) return false

        return true
    }

    /**
     * Uses the same six fields as equals, with null counted as 0, so objects that are equal always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = countDownDate?.hashCode() ?: 0
        result = 31 * result + (texts?.hashCode() ?: 0)
        result = 31 * result + (iabStyle?.hashCode() ?: 0)
        result = 31 * result + (temperatureRange?.hashCode() ?: 0)
        result = 31 * result + (ctaBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (ctaTextColor?.hashCode() ?: 0)
        return result
    }
}
