/*
 * A parcelable text style with optional color, size, bold and italic. Size and the two flags are
 * written with writeValue so that null survives a round trip, while color is written as a plain
 * int.
 */
package com.valraren.tda.components.jalbelia.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import convert.orZero

data class Style(
    val color: Int? = null,
    val size: Int? = null,
    val bold: Boolean? = null,
    val italic: Boolean? = null,
) : Parcelable {
    /**
     * Color is read as a plain Int, and a null color was written as 0, so it comes back as 0
     * rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color.orZero())
        parcel.writeValue(size)
        parcel.writeValue(bold)
        parcel.writeValue(italic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Style> {
        override fun createFromParcel(parcel: Parcel): Style {
            return Style(parcel)
        }

        override fun newArray(size: Int): Array<Style?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Equal only when all four fields match, including matching nulls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Style) return false

        if (color != other.color) return false
        if (size != other.size) return false
        if (bold != other.bold) return false
        if (italic != other.italic) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so for example a Style with every field null has a hash of 0.
        var result = color.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + bold.hashCode()
        result = 31 * result + italic.hashCode()
        return result
    }
}
