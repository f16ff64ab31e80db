/*
 * Describes an unsupported boarding pass with a title and subtitle as one list item that can be
 * written to and read from a Parcel. The two-argument constructor fixes modelType at 4. The writer
 * and the creator handle title, subtitle and type in the same order.
 */
package com.valraren.tda.components.boardingpass.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class UnsupportedBoardingPassUiModel(
    val title: String,
    val subtitle: String,
    override val modelType: Int
) : BaseBoardingPassUiModel() {

    constructor(
        title: String,
        subtitle: String
    ) : this(
        title = title,
        subtitle = subtitle,
        modelType = 4
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(modelType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsupportedBoardingPassUiModel> = UnsupportedBoardingPassParcelCreator()
    }

    class UnsupportedBoardingPassParcelCreator : Parcelable.Creator<UnsupportedBoardingPassUiModel> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so these reads still run
         * title, subtitle, type. That matches writeToParcel, and a null in either string slot
         * throws through !!.
         */
        override fun createFromParcel(parcel: Parcel) = UnsupportedBoardingPassUiModel(
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            modelType = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<UnsupportedBoardingPassUiModel?>(size)

    }
}
