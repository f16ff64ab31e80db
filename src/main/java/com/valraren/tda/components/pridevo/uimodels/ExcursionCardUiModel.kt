/*
 * Describes one excursion card with an id, a description, an image string and a boolean flag,
 * parcelled by hand. The boolean travels as an int, 1 for true and 0 for false. The nested
 * ExcursionCardCreator reads the fields back in the exact order they were written.
 * ExcursionUiModel writes cards through writeToParcel and reads them through CREATOR, so both
 * classes rely on this layout.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable

data class ExcursionCardUiModel(
    val excursionId: String,
    val description: String,
    val image: String,
    val isTuiCollection: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionCardUiModel) return false

        if (excursionId != other.excursionId) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (isTuiCollection != other.isTuiCollection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = excursionId.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        // The flag adds 1 or 0 directly, without the 31 multiplier. For example, two cards that
        // differ only in the flag hash exactly one apart.
        result = result + if (isTuiCollection) 1 else 0
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(excursionId)
        out.writeString(this.description)
        out.writeString(image)
        out.writeInt(if (isTuiCollection) 1 else 0)
    }

    class ExcursionCardCreator :
        Parcelable.Creator<ExcursionCardUiModel> {
        /**
         * Each string is read with !!, so a null string in the parcel throws a
         * NullPointerException instead of falling back to a default. Any non-zero int is read as
         * true.
         */
        override fun createFromParcel(parcel: Parcel): ExcursionCardUiModel {
            return ExcursionCardUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExcursionCardUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "ExcursionCardUiModel(excursionId=$excursionId, description=$description, image=$image, isTuiCollection=$isTuiCollection)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionCardUiModel> = ExcursionCardCreator()
    }

}
