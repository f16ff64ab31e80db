/*
 * Pairs a Layout with an Action and presents them through CallToActionInterface. Each interface
 * property is computed on every read from the current layout or action, which are mutable vars.
 * None of these properties is stored, and JsonIgnore keeps them out of JSON. Parcelling writes
 * layout and then action, and reads them back in that order.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.CallToActionInterface

/**
 * Rich CallToAction which has more details to be rendered.
 */
data class RichCallToAction
constructor(
    @param:JsonProperty("layout")
    var layout: Layout?,

    @param:JsonProperty("action")
    var action: Action?
) : CallToActionInterface, Parcelable {

    // Both parts are null here, so every derived property returns null except layoutStyle, which
    // falls back to NORMAL_STYLE.
    constructor() : this(null, null)

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Layout::class.java.classLoader),
        parcel.readParcelable(Action::class.java.classLoader)
    )

    @get:JsonIgnore
    override val target: String? get() = action?.target

    @get:JsonIgnore
    override val type: String? get() = action?.type

    @get:JsonIgnore
    override val layoutStyle: String? get() =
        when ((action != null) && (layout?.params != null)) {
            true -> layout?.params?.iabStyle
            false -> Params.NORMAL_STYLE // default
        }

    @get:JsonIgnore
    override val title: String? get() = layout?.title

    // The interface image comes from the layout icon string, not from layout.image.
    @get:JsonIgnore
    override val image: String? get() = layout?.icon

    @get:JsonIgnore
    override val subtitle: String? get() = layout?.subtitle

    @get:JsonIgnore
    override val iabHeaders: Map<String, String>? get() = action?.headers

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(layout, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RichCallToAction> {
        override fun createFromParcel(parcel: Parcel): RichCallToAction {
            return RichCallToAction(parcel)
        }

        override fun newArray(size: Int): Array<RichCallToAction?> {
            return arrayOfNulls(size)
        }
    }
}
