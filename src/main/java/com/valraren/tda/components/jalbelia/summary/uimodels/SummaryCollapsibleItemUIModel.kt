/*
 * Makes a collapsible summary row's title, description and item type Parcelable so it can travel
 * in bundles. The CREATOR rebuilds an instance through the parcel constructor, which turns null
 * strings into empty text.
 */
package com.valraren.tda.components.jalbelia.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class SummaryCollapsibleItemUIModel(
    val title: String,
    val description: String,
    val itemType: Int
) : BaseViewModel(itemType) {

    /**
     * Reads title, then description, then itemType. A null string becomes empty text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryCollapsibleItemUIModel> {
        override fun createFromParcel(parcel: Parcel): SummaryCollapsibleItemUIModel {
            return SummaryCollapsibleItemUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SummaryCollapsibleItemUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
