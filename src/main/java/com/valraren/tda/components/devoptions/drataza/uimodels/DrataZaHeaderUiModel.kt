/*
 * List of header strings tagged with the header type code and parcelled as a single string list;
 * CREATOR rebuilds it through the Parcel constructor.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels

import android.os.Parcel
import android.os.Parcelable

data class DrataZaHeaderUiModel(val headers: List<String>):
    BaseDrataZaUiModel(BaseDrataZaUiModel.BOOKING_TOOL_HEADER_MODEL), Parcelable {

    /**
     * createStringArrayList reads back the list that writeStringList stored; the !! throws if a
     * null list was stored there.
     */
    constructor(incomingParcel: Parcel): this(
        headers = incomingParcel.createStringArrayList()!!
    )

    override fun writeToParcel(outgoingParcel: Parcel, flags: Int) {
        outgoingParcel.writeStringList(headers)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrataZaHeaderUiModel> =
            object : Parcelable.Creator<DrataZaHeaderUiModel> {
                override fun createFromParcel(parcel: Parcel) = DrataZaHeaderUiModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<DrataZaHeaderUiModel>(size)
            }
    }
}
