/*
 * Wraps a button title as a tertiary button model with an empty target and slide button type 1,
 * and parcels only that title.
 */
package com.valraren.tda.components.contacts.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel

import app.annotations3.ClassMarker

@ClassMarker
class EmailButtonUIModel(val buttonTitle: String) :
    TertiaryButtonViewModel(title = buttonTitle, target = "", slideButtonType = 1) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailButtonUIModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EmailButtonUIModel> {
        /**
         * Restores from the single title string. The target and slide type come from the fixed
         * constructor arguments, not from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): EmailButtonUIModel {
            return EmailButtonUIModel(
                buttonTitle = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EmailButtonUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only buttonTitle is written, so the reader must consume exactly one string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonTitle)
    }
}
