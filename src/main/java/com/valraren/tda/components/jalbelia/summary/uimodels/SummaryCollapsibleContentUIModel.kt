/*
 * A collapsible summary section holding a title, a list of nested view models and a mutable
 * collapsed flag, built on the base view model with type 20.
 */
package com.valraren.tda.components.jalbelia.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import convert.readBooleanValue

data class SummaryCollapsibleContentUIModel(
    val title: String,
    val items: List<BaseViewModel>,
    var isCollapsed: Boolean,
) : BaseViewModel(20) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeTypedList(items)
        // The flag is written as one byte, 1 for collapsed and 0 otherwise.
        dest.writeByte((if (isCollapsed) 1 else 0).toByte())
    }

    /**
     * Items are read back as SummaryCollapsibleItemUIModel only, and a null title or list from the
     * parcel becomes empty.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString().orEmpty(),
        items = parcel.createTypedArrayList(SummaryCollapsibleItemUIModel.CREATOR).orEmpty(),
        isCollapsed = parcel.readBooleanValue()
    )

    companion object CREATOR : Parcelable.Creator<SummaryCollapsibleContentUIModel> {
        override fun createFromParcel(parcel: Parcel) = SummaryCollapsibleContentUIModel(parcel)

        override fun newArray(size: Int): Array<SummaryCollapsibleContentUIModel?> = arrayOfNulls(size)
    }
}
