/*
 * Holds a section title row for destination text search and writes it to a Parcel by hand as
 * modelType, titleId, then name, the same order createFromParcel reads back. modelType defaults to
 * 2, where the item model defaults to 1.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.ui

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ZendeRaDestinationTextSearchSectionTitleUiModel(
    override val modelType: Int = 2,
    val titleId: String,
    val name: String
) : BaseZendeRaVelriNiaUiModel(), Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(titleId)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZendeRaDestinationTextSearchSectionTitleUiModel> {

            override fun createFromParcel(parcel: Parcel): ZendeRaDestinationTextSearchSectionTitleUiModel {
                return ZendeRaDestinationTextSearchSectionTitleUiModel(
                    modelType = parcel.readInt(),
                    titleId = parcel.readString()!!,
                    name = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ZendeRaDestinationTextSearchSectionTitleUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
