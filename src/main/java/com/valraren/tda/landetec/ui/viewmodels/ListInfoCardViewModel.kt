/*
 * Model holding a list of image cards, parcelled as one typed list after the base class data.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class ListInfoCardViewModel(parcel: Parcel) : BaseViewModel(parcel) {
    /**
     * Every element is rebuilt by InfoCardImageViewModel.CREATOR; a null list from the parcel
     * becomes an empty list.
     */
    val cards: List<InfoCardImageViewModel> =
        parcel.createTypedArrayList(InfoCardImageViewModel.CREATOR)?.toMutableList() ?: emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Each card writes itself through InfoCardImageViewModel.writeToParcel, matching the
        // CREATOR used when reading.
        parcel.writeTypedList(cards)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListInfoCardViewModel> =
            object : Parcelable.Creator<ListInfoCardViewModel> {
                override fun createFromParcel(parcel: Parcel): ListInfoCardViewModel {
                    return ListInfoCardViewModel(parcel)
                }

                override fun newArray(size: Int): Array<ListInfoCardViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
