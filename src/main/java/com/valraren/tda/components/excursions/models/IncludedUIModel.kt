/*
 * Entry of the included list that holds an int type, an optional image and a required tag, and
 * passes -1 to BaseViewModel. It is parcelled by hand. writeToParcel writes the base data first,
 * then the type, image and tag, and the Parcel constructor reads the type, image and tag back.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * [BaseViewModel] used for Included List.
 *
 * @param image - the image could be null
 * @param tag - not null tag for ui.
 */
data class IncludedUIModel(
    val includedType: Int = 0,
    val image: String?,
    val tag: String
) : BaseViewModel(
    -1
) {
    /**
     * A null image is kept as null, while a null tag becomes an empty string so that the tag stays
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(includedType)
        // writeString accepts null, so a missing image is written as null.
        parcel.writeString(image)
        parcel.writeString(tag)

    }
    companion object CREATOR : Parcelable.Creator<IncludedUIModel> {
        override fun createFromParcel(parcel: Parcel): IncludedUIModel {
            return IncludedUIModel(parcel)
        }

        override fun newArray(size: Int): Array<IncludedUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
