/*
 * Holds one companion's title, names and date of birth for display as a list card, and parcels
 * those four nullable strings in declaration order. createFromParcel reads them back in the same
 * order, so reordering either side swaps the fields without raising any error.
 */
package com.valraren.tda.components.account.norbetia.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.account.norbetia.uimodels.base.NorbeTiaBaseUiModel

@ClassMarker
data class NorbeTiaCardUiModel(
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?,
) : NorbeTiaBaseUiModel() {

    /**
     * Unlike the screen extras, no title resource or edit flag is written here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(dateOfBirth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NorbeTiaCardUiModel> {
        override fun createFromParcel(parcel: Parcel): NorbeTiaCardUiModel {
            return NorbeTiaCardUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NorbeTiaCardUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
