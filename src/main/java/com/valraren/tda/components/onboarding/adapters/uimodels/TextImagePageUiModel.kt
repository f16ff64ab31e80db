/*
 * Describes a text-and-image page and writes it to a Parcel as: type, title, subtitle, image, a
 * button presence flag with the button's fields, then weight. The Parcel constructor reads the
 * fields back in that same order.
 */
package com.valraren.tda.components.onboarding.adapters.uimodels

import android.os.Parcel
import android.os.Parcelable

data class TextImagePageUiModel(
    override val modelType: Int,
    val title: String,
    val subtitle: String,
    val image: String?,
    val actionButtonUiModel: ActionButtonUiModel?,
    val weight: Int
) : OnBoardingPageUiModel(), Parcelable {

    constructor(parcel: Parcel) : this(
        modelType = parcel.readInt(),
        title = parcel.readString()!!,
        subtitle = parcel.readString()!!,
        image = parcel.readString(),
        actionButtonUiModel =
            if (parcel.readInt() == 0) null
            else ActionButtonUiModel.CREATOR.createFromParcel(parcel),
        weight = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The image may be null; writeString records the null and readString returns it. Title and
        // subtitle, by contrast, are unwrapped with !! on read.
        parcel.writeString(image)
        // Writes 1 followed by the button's label and type name, or a lone 0, so the reader knows
        // whether a button follows.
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

    companion object CREATOR : Parcelable.Creator<TextImagePageUiModel> {
        override fun createFromParcel(parcel: Parcel): TextImagePageUiModel {
            return TextImagePageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TextImagePageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
