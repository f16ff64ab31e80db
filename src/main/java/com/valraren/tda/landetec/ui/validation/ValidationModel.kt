/*
 * Carries an error message and a required flag for an input and can be sent through a Parcel.
 * Equality and hash use both fields.
 */
package com.valraren.tda.landetec.ui.validation

import android.os.Parcel
import android.os.Parcelable

open class ValidationModel constructor(
    @JvmField val errorMessage: String,
    @JvmField val required: Boolean
) : Parcelable {

    /**
     * Empty message, not required.
     */
    constructor() : this("", false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationModel) return false
        if (errorMessage != other.errorMessage) return false
        return required == other.required
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode() * 31 + required.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorMessage)
        parcel.writeByte(if (required) 1 else 0)
    }

    /**
     * Final, so every subclass reports no special contents.
     */
    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the message and then the required byte, which is the order writeToParcel uses. A null
     * string is read back as empty text.
     */
    companion object CREATOR : Parcelable.Creator<ValidationModel> {
        override fun createFromParcel(parcel: Parcel): ValidationModel {
            return ValidationModel(
                parcel.readString().orEmpty(),
                parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<ValidationModel?> {
            return arrayOfNulls(size)
        }
    }
}
