/*
 * Holds a brand name, a background colour and a description as a plain Parcelable. It does not
 * derive from PrideVoBaseUIModel, which lets it be nested inside other parcels. All three fields
 * default to empty strings, so the default parameters also give it a no-argument form.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable

data class ContentUiModel(
    val brandName: String = "",
    val backgroundColor: String = "",
    val description: String = ""
):Parcelable {

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentUiModel) return false

        if (brandName != other.brandName) return false
        if (backgroundColor != other.backgroundColor) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brandName.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentUiModel> = object : Parcelable.Creator<ContentUiModel> {
            // Missing values fall back to empty strings
            override fun createFromParcel(source: Parcel): ContentUiModel {
                // Reads the three strings by position, in the same order writeToParcel wrote them.
                // If either side's order changed, the brand name would land in the background
                // colour and so on down the line.
                return ContentUiModel(
                    source.readString()?:"",
                    source.readString()?:"",
                    source.readString()?:""
                )
            }

            override fun newArray(size: Int): Array<ContentUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order brandName, backgroundColor, description is the layout that CREATOR reads
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandName)
        dest.writeString(backgroundColor)
        dest.writeString(description)
    }

    override fun toString(): String {
        return "ContentUiModel(brandName=$brandName, backgroundColor=$backgroundColor, description=$description)"
    }


}
