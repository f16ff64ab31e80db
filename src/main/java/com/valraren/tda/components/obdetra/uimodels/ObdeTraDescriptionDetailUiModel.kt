/*
 * Holds a title and a description for a detail row and parcels them with its modelType, which the
 * two-argument constructor sets to 2. writeToParcel and the nested creator share the order
 * modelType, title, description, so a change to one needs the same change to the other.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel
import app.annotations3.ClassMarker

@ClassMarker
data class ObdeTraDescriptionDetailUiModel(
    override val modelType: Int,
    val title: String,
    val description: String
) : ObdeTraBaseUiModel() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObdeTraDescriptionDetailUiModel> =
            ObdeTraDescriptionDetailUiModelCreator()
    }

    constructor(title: String, description: String) : this(
        2,
        title,
        description
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A modelType given to the primary constructor survives the round trip, because it is written
     * rather than recomputed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    internal class ObdeTraDescriptionDetailUiModelCreator :
        Parcelable.Creator<ObdeTraDescriptionDetailUiModel> {
        override fun createFromParcel(parcel: Parcel): ObdeTraDescriptionDetailUiModel {
            // Both !! rely on non-null strings from writeToParcel. A null in either slot throws
            // NullPointerException.
            return ObdeTraDescriptionDetailUiModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ObdeTraDescriptionDetailUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
