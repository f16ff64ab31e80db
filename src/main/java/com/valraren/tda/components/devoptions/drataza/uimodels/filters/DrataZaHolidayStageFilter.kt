/*
 * Filter on an optional HolidayStage that passes an empty name to the base. The no-argument
 * constructor starts at UNDEFINED, while null stays a separate state. Null survives parcelling
 * through the flag that writeToParcel writes first and the Parcel constructor checks.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels.filters

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel

data class DrataZaHolidayStageFilter(val value: DrataZaUiModel.HolidayStage?): BaseDrataZaFilter(""), Parcelable {

    constructor(): this(DrataZaUiModel.HolidayStage.UNDEFINED)

    /**
     * A flag of 0 gives null. Any other value makes it read a stage name, which enumValueOf turns
     * back into a constant; it throws if no constant has that name.
     */
    constructor(incomingParcel: Parcel): this(
        value = if (incomingParcel.readInt() == 0) null
            else enumValueOf<DrataZaUiModel.HolidayStage>(incomingParcel.readString()!!)
    )

    override fun writeToParcel(outgoingParcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether a stage follows
        if (value == null) {
            outgoingParcel.writeInt(0)
        } else {
            outgoingParcel.writeInt(1)
            outgoingParcel.writeString(value.name)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrataZaHolidayStageFilter> =
            object : Parcelable.Creator<DrataZaHolidayStageFilter> {
                override fun createFromParcel(parcel: Parcel) = DrataZaHolidayStageFilter(parcel)

                override fun newArray(size: Int) = arrayOfNulls<DrataZaHolidayStageFilter>(size)
            }
    }
}
