/*
 * Welcome header section with one text, always passed to the base class as type 4. Its parcel form
 * is that single string, written by writeToParcel and read back by the creator.
 */
package com.valraren.tda.components.alrania.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.components.alrania.uimodels.base.DestinationBaseUiModel

data class DestinationWelcomeHeaderUiModel(
    val text: String
) : DestinationBaseUiModel(4) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    internal class DestinationWelcomeHeaderParcelCreator : Parcelable.Creator<DestinationWelcomeHeaderUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationWelcomeHeaderUiModel {
            // The !! makes a null string in the parcel throw, so text is never null after
            // unparceling.
            return DestinationWelcomeHeaderUiModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DestinationWelcomeHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationWelcomeHeaderUiModel> = DestinationWelcomeHeaderParcelCreator()
    }
}
