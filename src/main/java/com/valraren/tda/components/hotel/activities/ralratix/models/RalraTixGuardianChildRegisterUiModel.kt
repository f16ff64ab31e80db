/*
 * Holds two display strings and a mutable registration flag, and passes 18006 to the base model.
 * It implements Parcelable by hand, so writeToParcel and CREATOR must keep the same field order.
 */
package com.valraren.tda.components.hotel.activities.ralratix.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.hotel.activities.models.BaseLanbeRoUiModel

@StabilityInferred(parameters = 0)
data class RalraTixGuardianChildRegisterUiModel(
    val registrationDesc: String,
    val ctaDesc: String,
    var hasRegistration: Boolean,
) : BaseLanbeRoUiModel(
    18006
), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalraTixGuardianChildRegisterUiModel> = object : Parcelable.Creator<RalraTixGuardianChildRegisterUiModel> {
            // Reads the fields in the order writeToParcel writes them; a null string in the parcel
            // makes !! throw.
            override fun createFromParcel(parcel: Parcel): RalraTixGuardianChildRegisterUiModel = RalraTixGuardianChildRegisterUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RalraTixGuardianChildRegisterUiModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(registrationDesc)
        parcel.writeString(ctaDesc)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero value as true.
        parcel.writeInt(if (hasRegistration) 1 else 0)
    }
}
