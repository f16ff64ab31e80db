/*
 * Parcelable holder for a shortlist fragment's optional type and showTabs flag. writeToParcel and
 * the nested creator must keep the same field order and null encoding. equals and hashCode compare
 * both fields, each of which may be null.
 */
package com.valraren.tda.components.shortlist.fragments

import android.os.Parcel
import android.os.Parcelable

class ShortListFragmentExtras(
    val type: String?,
    val showTabs: Boolean?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortListFragmentExtras) return false
        if (type != other.type) return false
        if (showTabs != other.showTabs) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null. With both fields null, the result is 31 * 0
        // + 0 = 0.
        var result = type.hashCode()
        result = 31 * result + showTabs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShortListFragmentExtras(type=$type, showTabs=$showTabs)"
    }

    /**
     * Writes type first, then showTabs; createFromParcel reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A leading 0 marks a null value, 1 is followed by the boolean itself
        if (showTabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showTabs) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortListFragmentExtras> = ShortListFragmentExtrasCreator()
    }

    class ShortListFragmentExtrasCreator : Parcelable.Creator<ShortListFragmentExtras> {
        /**
         * Named arguments are evaluated as written, so type is read before the flag ints. For
         * example, 1 then 0 gives false, and a single 0 gives null without reading a second int.
         */
        override fun createFromParcel(source: Parcel) = ShortListFragmentExtras(
            type = source.readString(),
            showTabs = if (source.readInt() == 0) null else source.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ShortListFragmentExtras?> = arrayOfNulls(size)
    }

}
