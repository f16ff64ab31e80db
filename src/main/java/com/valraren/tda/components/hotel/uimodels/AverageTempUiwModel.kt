/*
 * Holds a list of integer temperatures for a UI item and parcels it by hand. writeToParcel writes
 * the list's length and then each entry, and CREATOR reads them back in that same order to rebuild
 * the list.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.hotel.uimodels.base.SybeNoViewModel

@ClassMarker
data class AverageTempUiwModel(val temperatureList: List<Int>) :
    SybeNoViewModel(19) {

    /**
     * Equality and the hash code depend only on temperatureList, so two instances with equal lists
     * in the same order compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AverageTempUiwModel) return false

        if (temperatureList != other.temperatureList) return false

        return true
    }

    override fun hashCode(): Int {
        return temperatureList.hashCode()
    }

    override fun toString(): String {
        return "AverageTempUiwModel(temperatureList=$temperatureList)"
    }

    // Written as the list size followed by each value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many ints follow; for example, [21, 23] is
        // written as 2, 21, 23.
        out.writeInt(temperatureList.size)
        for (temperature in temperatureList) {
            out.writeInt(temperature)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AverageTempUiwModel> {
        override fun createFromParcel(parcel: Parcel): AverageTempUiwModel {
            // Reads must mirror writeToParcel; size presizes the list and sets how many values are
            // read.
            val size = parcel.readInt()
            val temperatureList = ArrayList<Int>(size)
            repeat(size) {
                temperatureList.add(parcel.readInt())
            }
            return AverageTempUiwModel(temperatureList)
        }

        /**
         * Used by the platform to allocate typed arrays of this parcelable; the slots start null.
         */
        override fun newArray(size: Int): Array<AverageTempUiwModel?> {
            return arrayOfNulls(size)
        }
    }
}
