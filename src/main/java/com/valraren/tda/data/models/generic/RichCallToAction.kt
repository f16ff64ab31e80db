/*
 * Wraps a rich call-to-action's layout and action and exposes values derived from them. Only
 * layout and action are parceled, and the derived values are rebuilt when the Parcel constructor
 * delegates to the primary constructor.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout

data class RichCallToAction(
    var layout: Layout?,
    var action: Action?
) : Parcelable {

    /**
     * Computed once at construction, like the fields below, so later changes to layout or action
     * don't update them. It uses iabStyle only when both an action and layout params exist, and
     * otherwise "navigational".
     */
    val layoutStyle = if (action != null && layout?.params != null) {
        layout?.params?.iabStyle
    } else {
        "navigational"
    }

    val title = layout?.title

    val subtitle = layout?.subtitle

    val target = action?.target

    val image = layout?.icon

    val iabHeaders = action?.headers

    /**
     * Reads layout and then action, matching the write order; either may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Layout>(Layout::class.java.classLoader),
        parcel.readParcelable<Action>(Action::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(layout, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RichCallToAction> {
        override fun createFromParcel(parcel: Parcel): RichCallToAction = RichCallToAction(parcel)

        override fun newArray(size: Int): Array<RichCallToAction?> = arrayOfNulls(size)
    }
}
