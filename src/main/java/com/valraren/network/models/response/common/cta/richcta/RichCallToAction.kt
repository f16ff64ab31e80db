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

    // Empty instance: every getter returns null except getLayoutStyle, which returns NORMAL_STYLE.
    constructor() : this(null, null)

    // Layout is read before action, matching writeToParcel.
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Layout::class.java.classLoader),
        parcel.readParcelable(Action::class.java.classLoader)
    )

    // @JsonIgnore stops Jackson from treating these derived getters as extra JSON properties.
    @JsonIgnore
    override fun getTarget(): String? = action?.target

    @JsonIgnore
    override fun getType(): String? = action?.type

    // Returns NORMAL_STYLE when action or layout params are missing. When both exist, iabStyle is
    // returned as is, so the result can still be null.
    @JsonIgnore
    override fun getLayoutStyle(): String? =
        when ((action != null) && (layout?.params != null)) {
            true -> layout?.params?.iabStyle
            false -> Params.NORMAL_STYLE // default
        }

    @JsonIgnore
    override fun getTitle(): String? = layout?.title

    @JsonIgnore
    override fun getImage(): String? = layout?.icon

    @JsonIgnore
    override fun getSubtitle(): String? = layout?.subtitle

    @JsonIgnore
    override fun getIabHeaders(): Map<String, String>? = action?.headers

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
