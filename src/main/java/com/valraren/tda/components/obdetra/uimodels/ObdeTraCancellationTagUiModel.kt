/*
 * Carries a cancellation tag string and an all-caps flag through a Parcel, under a fixed modelType
 * of 9.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel
import app.annotations3.ClassMarker

@ClassMarker
internal data class ObdeTraCancellationTagUiModel(
    val tag: String,
    val isAllCaps: Boolean
) : ObdeTraBaseUiModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObdeTraCancellationTagUiModel> =
            ObdeTraCancellationTagUiModelCreator()
    }

    /**
     * This value is not written to the parcel, so every instance reports 9, including one rebuilt
     * by the creator.
     */
    override val modelType: Int = 9

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        // The Boolean is stored as the Int 1 or 0, and createFromParcel maps any nonzero value
        // back to true.
        parcel.writeInt(if (isAllCaps) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal class ObdeTraCancellationTagUiModelCreator :
        Parcelable.Creator<ObdeTraCancellationTagUiModel> {
        override fun createFromParcel(parcel: Parcel): ObdeTraCancellationTagUiModel {
            // Reads the tag and then the flag, matching writeToParcel. The !! assumes the tag was
            // written non-null.
            return ObdeTraCancellationTagUiModel(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ObdeTraCancellationTagUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
