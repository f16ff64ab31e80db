/*
 * Holds a titled, collapsible group of luggage items, plus an optional more-info title and HTML,
 * as a Parcelable model built on BaseViewModel with the constant 9. writeToParcel writes the
 * parent's data first and then its own fields in declaration order.
 */
package com.valraren.tda.components.jalbelia.luggage.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import convert.readBoolean

public data class LuggageCollapsibleContentUIModel(
    public val title: String,
    public val items: List<LuggageCollapsibleItem>,
    public val moreInfoTitle: String?,
    public val moreInfoHtml: String?,
    public var isCollapsed: Boolean,
) : BaseViewModel(9) {

    public constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createTypedArrayList(LuggageCollapsibleItem.CREATOR) ?: emptyList(),
        parcel.readString(),
        parcel.readString(),
        readBoolean(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeTypedList(items)
        parcel.writeString(moreInfoTitle)
        parcel.writeString(moreInfoHtml)
        // isCollapsed is a var, so toggling it changes this instance in place.
        parcel.writeByte((if (isCollapsed) 1 else 0).toByte())
    }

    public companion object CREATOR : Parcelable.Creator<LuggageCollapsibleContentUIModel> {
        override fun createFromParcel(parcel: Parcel): LuggageCollapsibleContentUIModel = LuggageCollapsibleContentUIModel(parcel)
        override fun newArray(size: Int): Array<LuggageCollapsibleContentUIModel?> = arrayOfNulls<LuggageCollapsibleContentUIModel>(size)
    }
}
