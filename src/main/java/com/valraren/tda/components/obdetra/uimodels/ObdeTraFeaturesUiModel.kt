/*
 * Wraps a list of feature strings with a modelType, which the one-argument constructor sets to 1,
 * and carries both through a Parcel.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel
import app.annotations3.ClassMarker

@ClassMarker
internal data class ObdeTraFeaturesUiModel(
    override val modelType: Int,
    val features: List<String>
) : ObdeTraBaseUiModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObdeTraFeaturesUiModel> =
            ObdeTraFeaturesUiModelCreator()
    }

    constructor(
        features: List<String>
    ) : this(
        modelType = 1,
        features = features
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        // writeStringList stores the size and each entry in order, so duplicates and order
        // survive, and an empty list comes back empty.
        parcel.writeStringList(features)
    }

    internal class ObdeTraFeaturesUiModelCreator : Parcelable.Creator<ObdeTraFeaturesUiModel> {

        override fun createFromParcel(parcel: Parcel): ObdeTraFeaturesUiModel {
            // createStringArrayList builds a new ArrayList from the parcel. The !! expects a
            // non-null list to have been written.
            return ObdeTraFeaturesUiModel(
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ObdeTraFeaturesUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
