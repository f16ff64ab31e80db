/*
 * Describes a picker page with a title, a subtitle, a string-to-string option map, an optional
 * action button and a weight. It writes them to a Parcel in a fixed order that the Parcel
 * constructor reads back field by field. The map is written as a count followed by key/value
 * pairs, and the button as a 0/1 presence flag followed by its own fields.
 */
package com.valraren.tda.components.onboarding.adapters.uimodels

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingPickerPageUiModel(
    override val modelType: Int,
    val title: String,
    val subtitle: String,
    val options: Map<String, String>,
    val actionButtonUiModel: ActionButtonUiModel?,
    val weight: Int
) : OnBoardingPageUiModel(), Parcelable {

    constructor(
        parcel: Parcel
    ) : this(
        modelType = parcel.readInt(),
        title = parcel.readString()!!,
        subtitle = parcel.readString()!!,
        options = buildMap {
            // Reads the count first, then that many pairs. A null string becomes empty, and a
            // repeated key keeps the later value.
            repeat(parcel.readInt()) {
                put(parcel.readString().orEmpty(), parcel.readString().orEmpty())
            }
        },
        actionButtonUiModel =
        if (parcel.readInt() == 0) null
        else ActionButtonUiModel.CREATOR.createFromParcel(parcel),
        weight = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(options.size)
        options.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        // The flag must come before the button's fields so the reader knows whether to call
        // ActionButtonUiModel.CREATOR. With no button, only 0 is written, followed by the weight.
        actionButtonUiModel?.let {
            parcel.writeInt(1)
            actionButtonUiModel.writeToParcel(parcel, flags)
        } ?: apply {
            parcel.writeInt(0)
        }
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingPickerPageUiModel> {
        override fun createFromParcel(parcel: Parcel): OnBoardingPickerPageUiModel {
            return OnBoardingPickerPageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingPickerPageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
