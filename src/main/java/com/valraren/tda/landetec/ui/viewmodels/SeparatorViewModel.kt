/*
 * Describes a separator row with a type code, ids, an icon resource and optional top and bottom
 * margins. It serialises itself to a Parcel without calling the base class's writeToParcel. The
 * creator rebuilds it by reading four ints, then a presence flag, then the nested Margins when the
 * flag is non-zero, which is the same sequence writeToParcel emits. Margins is its own Parcelable
 * made of two ints, top first.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * type defaults to 20006 and is also passed to the base constructor, while id and groupId override
 * properties of the base class.
 */
class SeparatorViewModel(
    val type: Int = 20006,
    override val id: Int = -1,
    override val groupId: Int = -1,
    var iconResource: Int = -1,
    val margins: Margins? = null
) : BaseViewModel(type) {

    /**
     * Compares only the fields declared here and does not consult the base class's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeparatorViewModel) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (iconResource != other.iconResource) return false
        if (margins != other.margins) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + id.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + iconResource
        result = 31 * result + (margins?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SeparatorViewModel(type=$type, id=$id, groupId=$groupId, iconResource=$iconResource, margins=$margins)"
    }

    class Margins(val top: Int, val bottom: Int) : Parcelable {

        override fun toString(): String {
            return "Margins(top=$top, bottom=$bottom)"
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Margins) return false

            if (top != other.top) return false
            if (bottom != other.bottom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = top
            result = 31 * result + bottom
            return result
        }

        /**
         * top is written before bottom, and createFromParcel relies on Kotlin evaluating arguments
         * left to right to read them back into the same slots.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(top)
            out.writeInt(bottom)
        }

        class MarginsCreator : Parcelable.Creator<Margins> {

            override fun createFromParcel(parcel: Parcel): Margins {
                return Margins(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Margins?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Margins> = MarginsCreator()
        }
    }

    class SeparatorViewModelCreator : Parcelable.Creator<SeparatorViewModel> {

        /**
         * Arguments are read in writeToParcel's order: type, id, groupId and iconResource, then a
         * flag. A flag of 0 yields null margins, and any other value reads two more ints.
         */
        override fun createFromParcel(parcel: Parcel) = SeparatorViewModel(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0)
                null
            else
                Margins.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<SeparatorViewModel?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(id)
        out.writeInt(groupId)
        out.writeInt(iconResource)
        // The 0 or 1 flag tells the reader whether margin ints follow. For margins of 8 and 4 the
        // tail of the parcel is 1, 8, 4, while no margins leaves just 0.
        if (margins == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            margins.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeparatorViewModel> = SeparatorViewModelCreator()
    }
}
