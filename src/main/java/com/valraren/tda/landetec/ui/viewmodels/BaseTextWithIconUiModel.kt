package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import androidx.annotation.DrawableRes

/**
 * This model can be used whenever you want a text with an icon displayed.
 */
public abstract class BaseTextWithIconUiModel(
    public val text: String,
    @DrawableRes public val iconRes: Int
) : BaseViewModel(0) {

    class Placeholder {
        class NestedPlaceholder
    }

    /**
     * Rebuilds from a parcel. The base fields that writeToParcel writes first are read past, a null
     * string becomes empty text, and the model type is always the 0 passed to the base.
     */
    public constructor(parcel: Parcel) : this(
        parcel.apply { readInt(); readInt(); readInt(); readString() }.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(iconRes)
    }
}
