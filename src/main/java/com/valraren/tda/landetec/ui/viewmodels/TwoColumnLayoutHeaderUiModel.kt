/*
 * Header model carrying one text value for layout type 6000, parcelled after the base class
 * fields.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class TwoColumnLayoutHeaderUiModel : BaseViewModel {

    constructor(text: String) : super(layoutId) {
        this.text = text
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string in the parcel becomes an empty string, so text is never null.
        this.text = parcel.readString().orEmpty()
    }

    val text: String

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable looks
     * up. It also holds the layout id.
     */
    companion object CREATOR : Parcelable.Creator<TwoColumnLayoutHeaderUiModel> {
        private const val layoutId: Int = 6000

        override fun createFromParcel(parcel: Parcel): TwoColumnLayoutHeaderUiModel {
            return TwoColumnLayoutHeaderUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TwoColumnLayoutHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
