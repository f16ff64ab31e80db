/*
 * Parcelable UI model with view type 5 holding a title and a description, compared and hashed on
 * both strings.
 */
package com.valraren.tda.components.contacts.uimodels

import android.os.Parcel
import android.os.Parcelable

import app.annotations3.ClassMarker

@ClassMarker
class ComplaintsIntroUiModel(
    val title: String,
    val description: String
) : BaseContactsUIModel(5) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintsIntroUiModel> = ParcelCreator()
    }

    /**
     * Builds an instance whose two text fields are both empty.
     */
    constructor() : this(
        title = "",
        description = ""
    )

    class ParcelCreator : Parcelable.Creator<ComplaintsIntroUiModel> {
        // Reads the two strings in the order writeToParcel writes them. The non-null assertions
        // throw if the parcel holds null in either slot.
        override fun createFromParcel(parcel: Parcel): ComplaintsIntroUiModel {
            return ComplaintsIntroUiModel(
                title = parcel.readString()!!,
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ComplaintsIntroUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplaintsIntroUiModel) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Combines the field hashes with factor 31, so two models that are equal under equals also
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder().append("ComplaintsIntroUiModel")
            .append("(")
            .append("title=${this.title}")
            .append(", ").append("description=${this.description}")
            .append(")")
            .toString()
    }

    /**
     * This order must match createFromParcel: title first, then description.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }
}
