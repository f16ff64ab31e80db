/*
 * Parcelable data model for a room's detail view, holding an image URL, title, long description
 * and two string lists. writeToParcel writes the five fields in declaration order after the base
 * class's own data, and the parcel constructor reads five values in that order.
 */
package com.valraren.tda.components.jalbelia.rooms.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class JalbeLiaRoomDetailUiModel(
    val imageUrl: String,
    val title: String,
    val longDescription: String,
    val features: List<String>,
    val summary: List<String>,
) : BaseViewModel(11) {

    /**
     * Null strings or lists from the parcel become empty values, so every field is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList(),
        parcel.createStringArrayList() ?: emptyList(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(longDescription)
        parcel.writeStringList(features)
        parcel.writeStringList(summary)
    }

    companion object CREATOR : Parcelable.Creator<JalbeLiaRoomDetailUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaRoomDetailUiModel =
            JalbeLiaRoomDetailUiModel(parcel)

        override fun newArray(size: Int): Array<JalbeLiaRoomDetailUiModel?> = arrayOfNulls(size)
    }
}
