/*
 * Entry holding a name, an integer icon and a target string, passed to the base class under the
 * fixed type 10040. Parceling writes name, icon and target, and the creator reads them back in the
 * same string, int, string order.
 */
package com.valraren.tda.components.alrania.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.components.alrania.uimodels.base.DestinationBaseUiModel

data class DestinationWhatToDoItemUiModel(
    val name: String,
    val icon: Int,
    val target: String
) : DestinationBaseUiModel(10040) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(icon)
        out.writeString(target)
    }

    internal class DestinationWhatToDoItemParcelCreator : Parcelable.Creator<DestinationWhatToDoItemUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationWhatToDoItemUiModel {
            // Both strings are forced with !!, so a parcel with a null name or target throws.
            return DestinationWhatToDoItemUiModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DestinationWhatToDoItemUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationWhatToDoItemUiModel> = DestinationWhatToDoItemParcelCreator()
    }
}
