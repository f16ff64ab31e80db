/*
 * Describes a contact row by a contact type code and a name, and carries both, plus its modelType,
 * through a Parcel. The secondary constructor fixes modelType at 5, while the primary constructor
 * lets a caller set any value.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
internal data class ObdeTraContactTypeUiModel(
    override val modelType: Int,
    val contactType: Int,
    val contactName: String
) : ObdeTraContactBaseUiModel() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObdeTraContactTypeUiModel> =
            ObdeTraContactTypeUiModelCreator()
    }

    constructor(contactType: Int, contactName: String) : this(
        modelType = 5,
        contactType = contactType,
        contactName = contactName
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * modelType is written first, so a round trip keeps whatever value the instance had rather
     * than forcing 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        // contactType is a plain Int and is not checked against EMAIL_CONTACT or PHONE_CONTACT.
        parcel.writeInt(contactType)
        parcel.writeString(contactName)
    }

    internal class ObdeTraContactTypeUiModelCreator :
        Parcelable.Creator<ObdeTraContactTypeUiModel> {
        override fun createFromParcel(parcel: Parcel): ObdeTraContactTypeUiModel {
            // Reads fields in write order. Swapping the two readInt calls would silently swap
            // modelType and contactType.
            return ObdeTraContactTypeUiModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ObdeTraContactTypeUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
