/*
 * Holds one pick-up search result: its id, display name, coordinate pair and optional highlight
 * range, tagged with view type 1 for the adapter. It is Parcelable by hand, so writeToParcel and
 * the private parcel constructor must read and write the same four fields in the same order.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class PickUpMapItemUiModel(
    val pickUpId: String = "",
    val name: String = "",
    val latLng: Pair<Float, Float> = Pair(200f, 200f),
    val indexToHighlight: Pair<Int, Int>? = null
) : BaseViewModel(
    // View type handled by PickUpMapItemAdapter
    modelType = 1
) {
    /**
     * The read order must match writeToParcel. Both pairs go through the serializable calls, and a
     * null highlight range reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        pickUpId = parcel.readString()!!,
        name = parcel.readString()!!,
        latLng = parcel.readSerializable() as Pair<Float, Float>,
        indexToHighlight = parcel.readSerializable() as Pair<Int, Int>?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pickUpId)
        parcel.writeString(name)
        parcel.writeSerializable(latLng)
        parcel.writeSerializable(indexToHighlight)
    }

    companion object CREATOR : Parcelable.Creator<PickUpMapItemUiModel> {
        override fun createFromParcel(parcel: Parcel): PickUpMapItemUiModel =
            PickUpMapItemUiModel(parcel)

        override fun newArray(size: Int): Array<PickUpMapItemUiModel?> =
            arrayOfNulls(size)
    }
}
