/*
 * A parcelable UI model that holds a non-null title and subtitle under type value 4, with a
 * no-argument constructor that fills both with empty strings. writeToParcel writes title and then
 * subtitle, and CREATOR reads them back in that order.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
class CyroviaTitleUiModel(
    val title: String,
    val subtitle: String
) : BaseCyroviaUiModel(4) {

    constructor() : this("", "")

    override fun toString(): String =
        "CyroviaTitleUiModel(title=$title, subtitle=$subtitle)"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyroviaTitleUiModel) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<CyroviaTitleUiModel> {
        override fun createFromParcel(parcel: Parcel): CyroviaTitleUiModel {
            // Each !! throws if the parcel holds a null in that slot, and the read order must stay
            // title, then subtitle.
            return CyroviaTitleUiModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CyroviaTitleUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
