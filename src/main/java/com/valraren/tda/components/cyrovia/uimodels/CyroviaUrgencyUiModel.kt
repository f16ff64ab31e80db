/*
 * A parcelable UI model that holds one non-null disclaimer string under type value 2, with a
 * no-argument constructor that uses an empty string. Equality, the hash and the parcel all depend
 * only on that string.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
class CyroviaUrgencyUiModel(
    val urgencyDisclaimer: String
) : BaseCyroviaUiModel(2) {

    constructor() : this("")

    override fun toString(): String =
        "CyroviaUrgencyUiModel(urgencyDisclaimer=$urgencyDisclaimer)"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyroviaUrgencyUiModel) return false
        if (urgencyDisclaimer != other.urgencyDisclaimer) return false
        return true
    }

    override fun hashCode(): Int {
        return urgencyDisclaimer.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(urgencyDisclaimer)
    }

    companion object CREATOR : Parcelable.Creator<CyroviaUrgencyUiModel> {
        override fun createFromParcel(parcel: Parcel): CyroviaUrgencyUiModel {
            // The !! throws if a null was written in place of the disclaimer.
            return CyroviaUrgencyUiModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CyroviaUrgencyUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
