/*
 * Model for one line of centered text under model type 10014, parceled as the base fields followed
 * by that string.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Equality comes from the base class only, so the text has no effect on equals or hashCode.
 */
public class CenteredTextViewModel : BaseViewModel {

    /**
     * Nullable and mutable: the public constructor requires text, but a parcel holding a null
     * string restores null here.
     */
    public var centeredText: String? = null

    public constructor(centeredText: String) : super(modelType = 10014) {
        this.centeredText = centeredText
    }

    public constructor(parcel: Parcel) : super(parcel) {
        centeredText = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(centeredText)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CenteredTextViewModel> =
            object : Parcelable.Creator<CenteredTextViewModel> {
                override fun createFromParcel(source: Parcel): CenteredTextViewModel {
                    return CenteredTextViewModel(source)
                }

                override fun newArray(size: Int): Array<CenteredTextViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
