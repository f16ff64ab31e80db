/*
 * Image section holding a non-null URL plus an integer type that is also passed to the base class.
 * writeToParcel writes the URL and then the type, and the creator reads them back in that order.
 */
package com.valraren.tda.components.alrania.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.components.alrania.uimodels.base.DestinationBaseUiModel

data class DestinationImageUiModel(
    val imageUrl: String,
    private val type: Int
) : DestinationBaseUiModel(type) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeInt(type)
    }

    internal class DestinationImageParcelCreator : Parcelable.Creator<DestinationImageUiModel> {
        /**
         * The !! makes a null URL in the parcel throw instead of building a model.
         */
        override fun createFromParcel(parcel: Parcel): DestinationImageUiModel {
            return DestinationImageUiModel(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DestinationImageUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationImageUiModel> = DestinationImageParcelCreator()
    }
}
