/*
 * Tertiary button model whose target is the phone number and whose slide button type is 2. It is
 * parceled as title then number and compared on both.
 */
package com.valraren.tda.components.contacts.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel

import app.annotations3.ClassMarker

@ClassMarker
class PhoneButtonUIModel(
    val buttonTitle: String,
    val phoneNumber: String
) : TertiaryButtonViewModel(
    title = buttonTitle,
    target = phoneNumber,
    slideButtonType = 2,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneButtonUIModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PhoneButtonUIModel> {
        /**
         * Reconstructs through the primary constructor, so the target and slide type are rebuilt
         * from the phone number and the fixed value rather than read.
         */
        override fun createFromParcel(parcel: Parcel): PhoneButtonUIModel {
            return PhoneButtonUIModel(
                buttonTitle = parcel.readString()!!,
                phoneNumber = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PhoneButtonUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneButtonUIModel) return false

        if (buttonTitle != other.buttonTitle) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    /**
     * Hash is 31 * hash(buttonTitle) + hash(phoneNumber). Only these two fields feed equality and
     * hashing, not fields held by the parent.
     */
    override fun hashCode(): Int {
        var result = buttonTitle.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhoneButtonUIModel" +
                "(buttonTitle=${this.buttonTitle}, phoneNumber=${this.phoneNumber})"
    }

    /**
     * This order must match createFromParcel, which reads the title first and the number second.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonTitle)
        parcel.writeString(phoneNumber)
    }

}
