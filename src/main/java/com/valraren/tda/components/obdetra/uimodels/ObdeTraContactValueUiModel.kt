/*
 * Pairs a contact type code with a contact value string and parcels both together with its
 * modelType. When built through the two-argument constructor, it reports modelType 6.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
internal data class ObdeTraContactValueUiModel(
    override val modelType: Int,
    val contactType: Int,
    val contactValue: String
) : ObdeTraContactBaseUiModel() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObdeTraContactValueUiModel> =
            ObdeTraContactValueUiModelCreator()
    }

    /**
     * This is a positional call to the primary constructor: 6 becomes modelType, followed by
     * contactType and then contactValue.
     */
    constructor(contactType: Int, contactValue: String) : this(
        6,
        contactType,
        contactValue
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This uses the same layout as ObdeTraContactTypeUiModel, two Ints then a string, so the
     * parcel data alone does not tell the two apart.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeInt(contactType)
        parcel.writeString(contactValue)
    }

    internal class ObdeTraContactValueUiModelCreator : Parcelable.Creator<ObdeTraContactValueUiModel> {
        /**
         * The !! assumes contactValue was written non-null, and the reads mirror the write order.
         */
        override fun createFromParcel(parcel: Parcel): ObdeTraContactValueUiModel {
            return ObdeTraContactValueUiModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ObdeTraContactValueUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
