/*
 * Adds a subtitle to TertiaryButtonViewModel and is only ever built from a Parcel through CREATOR.
 * The subtitle is read right after the parent's Parcel constructor has consumed all of its fields.
 * writeToParcel writes it after the parent's fields, so it is always the last value in the parcel,
 * and a null reads back as an empty string.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class TertiaryButtonWithSubtitleViewModel(parcel: Parcel) : TertiaryButtonViewModel(parcel) {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TertiaryButtonWithSubtitleViewModel> = object : Parcelable.Creator<TertiaryButtonWithSubtitleViewModel> {
            override fun createFromParcel(parcel: Parcel): TertiaryButtonWithSubtitleViewModel {
                return TertiaryButtonWithSubtitleViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TertiaryButtonWithSubtitleViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    val subtitle: String = parcel.readString().orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Both the exact-class check and every parent field must match before the subtitle is
        // compared.
        if (!super.equals(other)) return false

        other as TertiaryButtonWithSubtitleViewModel

        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Extends the parent's hash with the subtitle, matching the fields equals compares.
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(subtitle)
    }
}
