/*
 * Bundles a text color, a background color, a list of text lines and a priority for UI models. It
 * parcels them by nesting ColorProperty data directly in the same Parcel.
 */
package com.valraren.tda.components.solrotor.uimodels.base

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

/**
 * Text property class for ui models.
 * @param textColor is the text color.
 * @param backgroundColor is the background color.
 * @param content is the content of text.
 */
@ClassMarker
data class TextProperty(
    val textColor: ColorProperty,
    val backgroundColor: ColorProperty,
    val content: List<String>,
    val priority: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextProperty> {
            // Calls ColorProperty's creator twice with no type marker, so the first read yields
            // textColor and the second backgroundColor, matching the write order.
            override fun createFromParcel(parcel: Parcel): TextProperty {
                return TextProperty(
                    ColorProperty.CREATOR.createFromParcel(parcel),
                    ColorProperty.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TextProperty?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Colors are written inline with no class name, so both must be present, and the order
        // must match createFromParcel.
        textColor.writeToParcel(parcel, flags)
        backgroundColor.writeToParcel(parcel, flags)
        parcel.writeStringList(content)
        parcel.writeInt(priority)
    }

    override fun describeContents() = 0
}
