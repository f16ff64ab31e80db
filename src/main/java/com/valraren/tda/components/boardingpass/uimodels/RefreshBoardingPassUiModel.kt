/*
 * Describes a refresh prompt, made of a button label and a description, as one boarding-pass item
 * that can be written to and read from a Parcel. The two-argument constructor fixes modelType at
 * 2. Writing and reading both go label, description, type.
 */
package com.valraren.tda.components.boardingpass.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RefreshBoardingPassUiModel(
    val buttonLabel: String,
    val description: String,
    override val modelType: Int
) : BaseBoardingPassUiModel() {

    constructor(
        buttonLabel: String,
        description: String
    ) : this(
        buttonLabel = buttonLabel,
        description = description,
        modelType = 2
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(buttonLabel)
        out.writeString(description)
        out.writeInt(modelType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshBoardingPassUiModel> = RefreshBoardingPassParcelCreator()
    }

    class RefreshBoardingPassParcelCreator : Parcelable.Creator<RefreshBoardingPassUiModel> {
        /**
         * Both strings are non-null in the model, so the !! make a parcel with null in either slot
         * fail right away.
         */
        override fun createFromParcel(parcel: Parcel) = RefreshBoardingPassUiModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<RefreshBoardingPassUiModel?>(size)

    }
}
