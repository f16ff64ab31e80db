/*
 * A parcelable UI model that carries three non-null strings and registers with the base model
 * under type value 3. writeToParcel writes title, intro and body in that order, and CREATOR reads
 * them back in the same order, so the two must change together or the fields will swap. Equality
 * and the hash both use all three strings.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
class AncillaryInfoUiModel(
    val title: String,
    val intro: String,
    val body: String
) : BaseCyroviaUiModel(3) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(intro)
        parcel.writeString(body)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AncillaryInfoUiModel) return false
        if (title != other.title) return false
        if (intro != other.intro) return false
        if (body != other.body) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + intro.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String =
        "AncillaryInfoUiModel(title=$title, intro=$intro, body=$body)"

    companion object CREATOR : Parcelable.Creator<AncillaryInfoUiModel> {
        override fun createFromParcel(parcel: Parcel): AncillaryInfoUiModel {
            // Arguments are read in the order they were written, and each !! throws if its slot
            // holds a null string.
            return AncillaryInfoUiModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AncillaryInfoUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
