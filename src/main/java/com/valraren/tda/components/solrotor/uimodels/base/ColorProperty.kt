/*
 * Holds a color for UI models and moves it through an Android Parcel. It has an optional color
 * string, an optional integer fallback and a color resource id that defaults to a fixed resource.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: string,
 * fallback flag with its value, then resource id.
 */
package com.valraren.tda.components.solrotor.uimodels.base

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.R

/**
 * Color property class for ui models.
 * @param colorString is the color string.
 * @param colorRes is the color res id.
 */
@ClassMarker
data class ColorProperty(
    val colorString: String? = null,
    val colorFallback: Int? = null,
    val colorRes: Int = R.color.tui_blue_25,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorProperty> {
            // Reads the fields in the exact order writeToParcel wrote them; any mismatch would
            // shift every later read.
            override fun createFromParcel(parcel: Parcel): ColorProperty {
                val colorString = parcel.readString()
                // A zero flag marks a missing fallback; otherwise the value follows
                var colorFallback: Int? = null
                if (parcel.readInt() != 0) {
                    colorFallback = parcel.readInt()
                }
                val colorRes = parcel.readInt()
                return ColorProperty(
                    colorString,
                    colorFallback,
                    colorRes
                )
            }

            override fun newArray(size: Int): Array<ColorProperty?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colorString)
        // A null fallback writes only 0, while a fallback of 5 writes 1 then 5, so the reader
        // knows whether to read one int or two.
        if (colorFallback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colorFallback)
        }
        parcel.writeInt(colorRes)
    }

    override fun describeContents() = 0
}
