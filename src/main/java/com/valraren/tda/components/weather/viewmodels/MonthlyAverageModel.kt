/*
 * Monthly climate average list item with view type 3. The public constructor always sets
 * dailyLight and monthRainFallTitle to EMPTY, while a parcel round trip keeps whatever strings
 * were written. Equality, hashing, toString and parcelling cover the same eight fields, and
 * equality and hashing also include the base class.
 */
package com.valraren.tda.components.weather.viewmodels

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder

class MonthlyAverageModel : BaseWeatherViewModel {

    val monthNumber: Int
    val highestTemperature: Int
    val lowestTemperature: Int
    val dailyLight: String
    val waterTemperature: Int
    val monthRainFallTitle: String
    val daysRainFreeTitle: Int
    val isHeaderVisible: Boolean

    companion object {
        /**
         * A water temperature equal to this value formats as EMPTY in formatWaterTemperature.
         */
        const val NO_TEMPERATURE = -100
        const val EMPTY = ""

        @Exported
        @JvmField
        val CREATOR = object : Parcelable.Creator<MonthlyAverageModel> {
            override fun createFromParcel(parcel: Parcel): MonthlyAverageModel =
                MonthlyAverageModel(parcel)

            override fun newArray(size: Int): Array<MonthlyAverageModel?> =
                arrayOfNulls(size)
        }
    }

    /**
     * totalDaysRainFree is stored as daysRainFreeTitle.
     */
    constructor(
        monthNumber: Int,
        highestTemperature: Int,
        lowestTemperature: Int,
        waterTemperature: Int,
        totalDaysRainFree: Int,
        isHeaderVisible: Boolean,
    ) : super(
        3
    ) {
        this.monthNumber = monthNumber
        this.highestTemperature = highestTemperature
        this.lowestTemperature = lowestTemperature
        // Fixed to EMPTY here, like monthRainFallTitle below.
        this.dailyLight = EMPTY
        this.waterTemperature = waterTemperature
        this.monthRainFallTitle = EMPTY
        this.daysRainFreeTitle = totalDaysRainFree
        this.isHeaderVisible = isHeaderVisible
    }

    /**
     * Requires the same concrete class check to pass, base-class equality and equality of every
     * one of the eight fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthlyAverageModel) return false
        if (!super.equals(other)) return false

        if (monthNumber != other.monthNumber) return false
        if (highestTemperature != other.highestTemperature) return false
        if (lowestTemperature != other.lowestTemperature) return false
        if (dailyLight != other.dailyLight) return false
        if (waterTemperature != other.waterTemperature) return false
        if (monthRainFallTitle != other.monthRainFallTitle) return false
        if (daysRainFreeTitle != other.daysRainFreeTitle) return false
        return isHeaderVisible == other.isHeaderVisible
    }

    /**
     * Folds the same fields as equals into a hash by multiplying by 31 and adding each one,
     * starting from the base hash; for example, a base hash of 1 and monthNumber 7 give 31*1+7 =
     * 38 after the first step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + monthNumber
        result = 31 * result + highestTemperature
        result = 31 * result + lowestTemperature
        result = 31 * result + dailyLight.hashCode()
        result = 31 * result + waterTemperature
        result = 31 * result + monthRainFallTitle.hashCode()
        result = 31 * result + daysRainFreeTitle
        result = 31 * result + isHeaderVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "MonthlyAverageModel(" +
                "monthNumber=$monthNumber," +
                " highestTemperature=$highestTemperature," +
                " lowestTemperature=$lowestTemperature," +
                " dailyLight='$dailyLight'," +
                " waterTemperature=$waterTemperature," +
                " monthRainFallTitle='$monthRainFallTitle'," +
                " daysRainFreeTitle=$daysRainFreeTitle," +
                " isHeaderVisible=$isHeaderVisible)"
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; null strings become "".
     */
    internal constructor(parcel: Parcel) : super(parcel) {
        monthNumber = parcel.readInt()
        highestTemperature = parcel.readInt()
        lowestTemperature = parcel.readInt()
        dailyLight = parcel.readString().orEmpty()
        waterTemperature = parcel.readInt()
        monthRainFallTitle = parcel.readString().orEmpty()
        daysRainFreeTitle = parcel.readInt()
        // Any non-zero byte reads as true, matching the 1 or 0 written below.
        isHeaderVisible = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(monthNumber)
        dest.writeInt(highestTemperature)
        dest.writeInt(lowestTemperature)
        dest.writeString(dailyLight)
        dest.writeInt(waterTemperature)
        dest.writeString(monthRainFallTitle)
        dest.writeInt(daysRainFreeTitle)
        dest.writeByte(if (isHeaderVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Formats the water temperature for display in the UI.
     *
     * This function checks if the `waterTemperature` is not equal to `NO_TEMPERATURE`.
     * If the temperature is valid, it formats the value using a string resource with a placeholder.
     * If the temperature is invalid (equal to `NO_TEMPERATURE`), it returns an empty string.
     *
     * @return A formatted string representing the water temperature or an empty string if the value is invalid.
     */
    internal fun formatWaterTemperature() =
        if (waterTemperature != NO_TEMPERATURE) {
            // For example, a waterTemperature of 22 is passed as the argument to
            // R.string.weather_format, while -100 skips the lookup.
            ResourceHolder.getStringProvider().getStringWithArgs(R.string.weather_format, waterTemperature)
        } else EMPTY
}
