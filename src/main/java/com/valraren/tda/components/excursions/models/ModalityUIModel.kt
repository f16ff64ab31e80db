/*
 * Holds one modality entry, with its price range strings and selection flag, and copies it through
 * an Android Parcel by hand. writeToParcel appends the five fields after the base class's own
 * data, and CREATOR rebuilds a model through the Parcel constructor.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import convert.readBooleanValue

@StabilityInferred(parameters = 0)
class ModalityUIModel(
    val modalityCode: String,
    val modalityDate: String,
    val modalityTitle: String,
    val modalityPriceRange: List<String>,
    val isSelected: Boolean = false,
) : BaseViewModel() {

    /**
     * A null string comes back as an empty string and a null list as an empty list; this read
     * order must match the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList(),
        parcel.readBooleanValue(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(modalityCode)
        parcel.writeString(modalityDate)
        parcel.writeString(modalityTitle)
        parcel.writeStringList(modalityPriceRange)
        // isSelected goes out as a single byte: 1 for true, 0 for false.
        parcel.writeByte((if (isSelected) 1 else 0).toByte())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<ModalityUIModel> {
        override fun createFromParcel(parcel: Parcel): ModalityUIModel {
            return ModalityUIModel(parcel)
        }

        override fun newArray(size: Int): Array<ModalityUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
