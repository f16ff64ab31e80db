/*
 * Holds the display state of one node in the destination tree and writes it to and reads it from a
 * Parcel by hand. Every constructor parameter has a default, so callers can build a node from only
 * the fields they set. writeToParcel and createFromParcel walk the same eleven fields in the same
 * order. Adding, removing or reordering a field in one without the other shifts every later read.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.ui

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState

@ClassMarker
data class ZendeRaDestinationTreeNodeItemUiModel(
    override val modelType: Int = 0,
    val treeNodeId: String = "",
    val isAvailable: Boolean = false,
    val selectedState: ZendeRaDestinationSelectionState =
        ZendeRaDestinationSelectionState.NOT_SELECTED,
    val isSelectedCheckboxVisible: Boolean = false,
    val isClickable: Boolean = true,
    val isExpandable: Boolean = false,
    val isExpanded: Boolean = false,
    val showTopDivider: Boolean = false,
    val name: String = "",
    val levelInTreeNodeStructure: Int = 0
) : BaseZendeRaVelriNiaUiModel(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(treeNodeId)
        // Each Boolean takes one int, 1 for true and 0 for false. For example, isExpanded = true
        // is written as 1 and reads back as true because 1 != 0.
        parcel.writeInt(if (isAvailable) 1 else 0)
        // The enum is stored by its constant name. Renaming a constant of
        // ZendeRaDestinationSelectionState makes valueOf throw IllegalArgumentException for
        // parcels written under the old name.
        parcel.writeString(selectedState.name)
        parcel.writeInt(if (isSelectedCheckboxVisible) 1 else 0)
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeInt(if (isExpandable) 1 else 0)
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeInt(if (showTopDivider) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(levelInTreeNodeStructure)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZendeRaDestinationTreeNodeItemUiModel> {

            override fun createFromParcel(parcel: Parcel): ZendeRaDestinationTreeNodeItemUiModel {
                return ZendeRaDestinationTreeNodeItemUiModel(
                    modelType = parcel.readInt(),
                    treeNodeId = parcel.readString()!!,
                    isAvailable = parcel.readInt() != 0,
                    selectedState = ZendeRaDestinationSelectionState.valueOf(parcel.readString()!!),
                    isSelectedCheckboxVisible = parcel.readInt() != 0,
                    isClickable = parcel.readInt() != 0,
                    isExpandable = parcel.readInt() != 0,
                    isExpanded = parcel.readInt() != 0,
                    showTopDivider = parcel.readInt() != 0,
                    name = parcel.readString()!!,
                    levelInTreeNodeStructure = parcel.readInt()
                )
            }

            // Returns an array of nulls of the requested size, which the framework fills when it
            // reads arrays of nodes from a parcel.
            override fun newArray(size: Int): Array<ZendeRaDestinationTreeNodeItemUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
