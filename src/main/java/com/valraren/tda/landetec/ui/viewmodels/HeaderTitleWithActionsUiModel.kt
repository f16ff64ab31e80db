/*
 * Models a header with a title, subtitle, shortlist id and active flag. It implements Parcelable
 * by hand, through the Parcel constructor, writeToParcel and the CREATOR companion. It also writes
 * its own equals, hashCode and toString, which use only these four fields.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

data class HeaderTitleWithActionsUiModel(
    val title: String = "",
    val subtitle: String = "",
    val shortlistId: Long = -1L,
    val isShortlistActive: Boolean = false
):PrideVoBaseUIModel(10042) {

    /**
     * Reads title, subtitle, the id and then the flag byte. A null string becomes "", and any
     * nonzero byte becomes true.
     */
    constructor(parcel: Parcel):this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass writes its own data first, and the four fields follow.
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeLong(shortlistId)
        // Stores the boolean as a single byte, 1 or 0.
        parcel.writeByte(if (isShortlistActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Two instances are equal when all four fields match; the superclass state is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderTitleWithActionsUiModel) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (shortlistId != other.shortlistId) return false
        if (isShortlistActive != other.isShortlistActive) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31. With the defaults, "" hashes to 0 and -1L hashes
     * to 0, so the result is 0, or 1 when isShortlistActive is true.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + shortlistId.hashCode()
        result = 31 * result + (if (isShortlistActive) 1 else 0)

        return result
    }

    override fun toString(): String {
        return "HeaderTitleWithActionsUiModel(title=$title, subtitle=$subtitle, shortlistId=$shortlistId, isShortlistActive=$isShortlistActive)"
    }

    companion object CREATOR : Parcelable.Creator<HeaderTitleWithActionsUiModel> {
        override fun createFromParcel(parcel: Parcel): HeaderTitleWithActionsUiModel {
            return HeaderTitleWithActionsUiModel(parcel)
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<HeaderTitleWithActionsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
