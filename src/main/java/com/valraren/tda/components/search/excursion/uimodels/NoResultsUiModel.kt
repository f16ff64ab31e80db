/*
 * Message row built directly on BaseViewModel with the fixed view type 1122, outside the
 * BasePlacesUiModel codes. Its Parcel constructor reads only the message, turns null into empty,
 * and goes through the primary constructor; CREATOR exposes it to Android.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class NoResultsUiModel(
    val message: String,
) : BaseViewModel(1122) {

    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoResultsUiModel> =
            object : Parcelable.Creator<NoResultsUiModel> {
                override fun createFromParcel(parcel: Parcel): NoResultsUiModel =
                    NoResultsUiModel(parcel)
                override fun newArray(size: Int): Array<NoResultsUiModel?> =
                    arrayOfNulls(size)
            }
    }
}
