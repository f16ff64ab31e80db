/*
 * Carries a button's title, target URL, ButtonType and padding, and lets it pass between Android
 * components as a Parcelable. The write and read paths share one field order, and equals and
 * hashCode cover the same four fields.
 */
package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

class ButtonElement(
    val title: String,
    val targetURL: String,
    val type: ButtonType,
    val padding: TitleViewModel.Padding,
) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<ButtonElement> {
        override fun createFromParcel(parcel: Parcel): ButtonElement {
            val title = parcel.readString().orEmpty()
            val targetURL = parcel.readString().orEmpty()
            // The enum travels as its ordinal, so reordering ButtonType changes which value is
            // read back, and an ordinal past the end throws.
            val type = ButtonType.values()[parcel.readInt()]
            // A missing padding falls back to Padding.DEFAULT, so padding is never null after a
            // round trip.
            val padding = parcel.readParcelable<TitleViewModel.Padding>(TitleViewModel.Padding::class.java.classLoader)?: TitleViewModel.Padding.DEFAULT
            return ButtonElement(title, targetURL, type, padding)
        }

        override fun newArray(size: Int): Array<ButtonElement?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(targetURL)
        parcel.writeInt(type.ordinal)
        parcel.writeParcelable(padding, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString() = "ButtonElement(title=$title, targetURL=$targetURL, type=$type, padding=$padding)"


    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + targetURL.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonElement) return false

        if (title != other.title) return false
        if (targetURL != other.targetURL) return false
        if (type != other.type) return false
        if (padding != other.padding) return false

        return true
    }
}
