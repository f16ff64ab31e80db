/*
 * Parcelable UI model with view type 4 holding a link's title, value and target, each defaulting
 * to an empty string, with equality over all three fields.
 */
package com.valraren.tda.components.contacts.uimodels

import android.os.Parcel
import android.os.Parcelable

import app.annotations3.ClassMarker

@ClassMarker
class ComplaintsLinkUiModel(
    val linkTitle: String = "",
    val linkValue: String = "",
    val linkTarget: String = ""
) : BaseContactsUIModel(4) {
    class ParcelCreator : Parcelable.Creator<ComplaintsLinkUiModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintsLinkUiModel {
            // Reads the three strings back in write order. A null in the parcel makes the non-null
            // assertion throw.
            return ComplaintsLinkUiModel(
                linkTitle = parcel.readString()!!,
                linkValue = parcel.readString()!!,
                linkTarget = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ComplaintsLinkUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplaintsLinkUiModel) return false

        if (linkTitle != other.linkTitle) return false
        if (linkValue != other.linkValue) return false
        if (linkTarget != other.linkTarget) return false

        return true
    }

    /**
     * Folds in each field with factor 31: result = 31 * (31 * h(linkTitle) + h(linkValue)) +
     * h(linkTarget).
     */
    override fun hashCode(): Int {
        var result = linkTitle.hashCode()
        result = 31 * result + linkValue.hashCode()
        result = 31 * result + linkTarget.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComplaintsLinkUiModel(" +
                "linkTitle='${this.linkTitle}'" +
                ", linkValue='${this.linkValue}'" +
                ", linkTarget='${this.linkTarget}')"
    }

    /**
     * Writes title, then value, then target. Changing this order without changing createFromParcel
     * would swap fields on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkTitle)
        parcel.writeString(linkValue)
        parcel.writeString(linkTarget)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintsLinkUiModel> = ParcelCreator()
    }
}
