/*
 * Holds a section header, banner title, description and URL, with view type 10035, and parcels the
 * four strings after the base class's fields. The Parcel constructor delegates to the primary one,
 * so the base state comes from BaseViewModel(10035) rather than from the parcel. The four strings
 * follow in writeToParcel's order. equals and hashCode combine the four strings with the base
 * class's equality and hash.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class TrapeziumBannerUiModel(
    val sectionHeader :String?,
    val bannerTitle: String,
    val bannerDescription: String,
    val bannerUrl:String,
) : BaseViewModel(10035) {

    /**
     * The base fields that writeToParcel writes first are read past. Null strings from the parcel
     * become empty, so a null sectionHeader comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.apply { readInt(); readInt(); readInt(); readString() }.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionHeader)
        parcel.writeString(bannerTitle)
        parcel.writeString(bannerDescription)
        parcel.writeString(bannerUrl)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<TrapeziumBannerUiModel> {
        override fun createFromParcel(parcel: Parcel) = TrapeziumBannerUiModel(parcel)

        override fun newArray(size: Int): Array<TrapeziumBannerUiModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // This uses an is check rather than an exact class check, but the class is final, so only
        // another TrapeziumBannerUiModel passes.
        if (other !is TrapeziumBannerUiModel) return false
        if (!super.equals(other)) return false

        if (sectionHeader != other.sectionHeader) return false
        if (bannerTitle != other.bannerTitle) return false
        if (bannerDescription != other.bannerDescription) return false
        return bannerUrl == other.bannerUrl
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (sectionHeader?.hashCode() ?: 0)
        result = 31 * result + bannerTitle.hashCode()
        result = 31 * result + bannerDescription.hashCode()
        result = 31 * result + bannerUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrapeziumBannerUiModel(sectionHeader=$sectionHeader, bannerTitle='$bannerTitle', bannerDescription='$bannerDescription', bannerUrl='$bannerUrl')"
    }
}
