/*
 * Parcels a time slot made of a code, a display name and a selection flag; createFromParcel
 * rebuilds the same three values, so both sides must agree on the field order.
 */
package com.valraren.tda.components.meltemex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
class TimeSlotUIModel(
    val slotCode: String,
    val slotName: String,
    val isSelected: Boolean = false
) : BaseViewModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(slotCode)
        out.writeString(slotName)
        // The Boolean is written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TimeSlotUIModel> {
        override fun createFromParcel(parcel: Parcel): TimeSlotUIModel {
            // Reads in the exact order writeToParcel wrote; both strings are expected non-null,
            // since !! throws on null.
            return TimeSlotUIModel(
                slotCode = parcel.readString()!!,
                slotName = parcel.readString()!!,
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TimeSlotUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
