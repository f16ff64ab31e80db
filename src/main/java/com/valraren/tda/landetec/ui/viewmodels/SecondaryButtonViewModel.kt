/*
 * Holds the text, optional target and enabled state for a secondary button item, and moves them
 * through a Parcel. The base class writes and reads its own part first. This class then appends
 * title, titleId, target and an enabled byte, and the parcel constructor must read them back in
 * exactly that order.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import convert.readBooleanByte

class SecondaryButtonViewModel : BaseViewModel {
    val title: String
    val titleId: Int
    val target: String?
    var isEnabled: Boolean

    /**
     * Every argument has a default, so a bare call gives an empty title, titleId -1, no target and
     * an enabled button; the fixed code 20011 is handed to the base class.
     */
    constructor(
        title: String = "",
        titleId: Int = -1,
        target: String? = null,
        isEnabled: Boolean = true
    ) : super(20011) {
        this.title = title
        this.titleId = titleId
        this.target = target
        this.isEnabled = isEnabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryButtonViewModel) return false
        // Base-class equality is checked first, so matching fields here are not enough when the
        // base state differs.
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (target != other.target) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash and folds in the fields in the same order that equals compares
        // them, so equal objects get equal hashes; a null target adds 0.
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleId
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecondaryButtonViewModel(" +
                "title='$title', " +
                "titleId=$titleId, " +
                "target=$target, " +
                "isEnabled=$isEnabled)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeString(title)
            writeInt(titleId)
            writeString(target)
            writeByte(if (isEnabled) 1.toByte() else 0.toByte())
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null title read from the parcel becomes an empty string, while a null target stays
        // null.
        title = parcel.readString() ?: ""
        titleId = parcel.readInt()
        target = parcel.readString()
        isEnabled = parcel.readBooleanByte()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecondaryButtonViewModel> {
            override fun createFromParcel(parcel: Parcel): SecondaryButtonViewModel {
                return SecondaryButtonViewModel(parcel)
            }

            override fun newArray(size: Int): Array<SecondaryButtonViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
