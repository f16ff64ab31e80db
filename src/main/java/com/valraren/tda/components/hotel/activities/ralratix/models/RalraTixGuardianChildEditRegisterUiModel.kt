/*
 * Parcelable UI model that carries one call-to-action text and passes 18007 to its base model. It
 * writes and reads that single string in the parcel.
 */
package com.valraren.tda.components.hotel.activities.ralratix.models

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.hotel.activities.models.BaseLanbeRoUiModel

@ClassMarker
data class RalraTixGuardianChildEditRegisterUiModel(
    val ctaDesc: String
) : BaseLanbeRoUiModel(18007) {

    /**
     * Reads the string that writeToParcel wrote; !! throws if the parcel held null.
     */
    private constructor(parcel: Parcel): this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static CREATOR field when it unparcels this model.
     */
    companion object CREATOR : Parcelable.Creator<RalraTixGuardianChildEditRegisterUiModel> {
        override fun createFromParcel(parcel: Parcel): RalraTixGuardianChildEditRegisterUiModel {
            return RalraTixGuardianChildEditRegisterUiModel(parcel)
        }

        override fun newArray(size: Int): Array<RalraTixGuardianChildEditRegisterUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
