/*
 * Parcelable UI model with view type 1 carrying a section title and an address string. Two models
 * are equal when both strings match.
 */
package com.valraren.tda.components.contacts.uimodels

import android.os.Parcel
import android.os.Parcelable

import app.annotations3.ClassMarker

@ClassMarker
class ContactUsAddressUIModel(
    val sectionTitle: String,
    val centerAddress: String
) : BaseContactsUIModel(1) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUsAddressUIModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ContactUsAddressUIModel> {
        /**
         * Rebuilds the model from two strings read in the same order that writeToParcel writes
         * them.
         */
        override fun createFromParcel(parcel: Parcel): ContactUsAddressUIModel {
            return ContactUsAddressUIModel(
                sectionTitle = parcel.readString()!!,
                centerAddress = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ContactUsAddressUIModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUsAddressUIModel) return false

        if (sectionTitle != other.sectionTitle) return false
        if (centerAddress != other.centerAddress) return false

        return true
    }

    /**
     * Hash is 31 * hash(sectionTitle) + hash(centerAddress), consistent with equals over the same
     * two fields.
     */
    override fun hashCode(): Int {
        var result = sectionTitle.hashCode()
        result = 31 * result + centerAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallCenterAddressUIModel(" +
                "sectionTitle='${this.sectionTitle}'" +
                ", centreAddress='${this.centerAddress}')"
    }

    /**
     * The section title goes first and the address second, matching the reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeString(centerAddress)
    }
}
