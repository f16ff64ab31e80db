/*
 * A page model whose only content is its model type, which defaults to -1. It parcels just that
 * one int and reads it back through the Parcel constructor.
 */
package com.valraren.tda.components.onboarding.adapters.uimodels

import android.os.Parcel
import android.os.Parcelable

data class EmptyOnBoardingPageUiModel(
    override val modelType: Int = -1
) : OnBoardingPageUiModel(), Parcelable {

    /**
     * Reads the single int written by writeToParcel, so a page built with type 3 comes back as 3
     * rather than the default -1.
     */
    constructor(parcel: Parcel) : this(modelType = parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmptyOnBoardingPageUiModel> {
        override fun createFromParcel(parcel: Parcel): EmptyOnBoardingPageUiModel {
            return EmptyOnBoardingPageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<EmptyOnBoardingPageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
