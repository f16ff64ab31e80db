/*
 * Holds the legal-information block of a summary under the fixed view type 23: a description, a
 * terms title with its URL, and a list of string pairs for images. writeToParcel writes the three
 * strings and then the list. The parcel constructor reads them back in that same order, putting
 * the list into a fresh mutable list.
 */
package com.valraren.tda.components.jalbelia.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class SummaryCollapsibleLegalInfoUIModel(
    val description: String,
    val termsTitle: String,
    val termsUrl: String,
    val images: List<Pair<String, String>>,
) : BaseViewModel(
    23,
) {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        mutableListOf<Pair<String, String>>().apply {
            // readList fills the new list in place, and that list is passed to the primary
            // constructor as images.
            parcel.readList(this, Pair::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(termsTitle)
        parcel.writeString(termsUrl)
        parcel.writeList(images)
    }

    companion object CREATOR : Parcelable.Creator<SummaryCollapsibleLegalInfoUIModel> {
        override fun createFromParcel(parcel: Parcel): SummaryCollapsibleLegalInfoUIModel {
            return SummaryCollapsibleLegalInfoUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SummaryCollapsibleLegalInfoUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
