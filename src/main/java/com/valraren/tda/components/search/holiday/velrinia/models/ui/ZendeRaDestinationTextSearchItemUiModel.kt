/*
 * Holds one selectable text-search destination row and writes it to and reads it from an Android
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel must agree field for field on order
 * and type: modelType, itemId and name first, then the two flags as ints.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.ui

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ZendeRaDestinationTextSearchItemUiModel(
    override val modelType: Int = 1,
    val itemId: String,
    val name: String,
    val isSelected: Boolean,
    val isSelectedCheckboxVisible: Boolean
) : BaseZendeRaVelriNiaUiModel(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(itemId)
        parcel.writeString(name)
        // Each Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isSelectedCheckboxVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZendeRaDestinationTextSearchItemUiModel> {

            // Reads the fields back in exactly the order they were written. If the parcel holds a
            // null in either string slot, `!!` throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): ZendeRaDestinationTextSearchItemUiModel {
                return ZendeRaDestinationTextSearchItemUiModel(
                    modelType = parcel.readInt(),
                    itemId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    isSelected = parcel.readInt() != 0,
                    isSelectedCheckboxVisible = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ZendeRaDestinationTextSearchItemUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
