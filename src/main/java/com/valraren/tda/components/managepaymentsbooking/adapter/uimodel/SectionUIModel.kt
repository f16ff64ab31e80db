package com.valraren.tda.components.managepaymentsbooking.adapter.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * holder model for a single section
 * @param paragraphText the text body of the section
 * @param listType the type of the list
 * @param listEntries the list entries
 */
data class SectionUIModel(
    val paragraphText: String,
    val listType: String,
    val listEntries: List<String>
) : BaseViewModel(5001) {

    /**
     * Reads in the same order as writeToParcel. Null strings become "", and a null list becomes
     * empty.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.createStringArrayList() ?: emptyList()
    )

    /**
     * Keep this write order in step with the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(paragraphText)
        dest.writeString(listType)
        dest.writeStringList(listEntries)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SectionUIModel> {
        override fun createFromParcel(source: Parcel): SectionUIModel = SectionUIModel(source)

        override fun newArray(size: Int): Array<SectionUIModel?> = arrayOfNulls(size)
    }
}
