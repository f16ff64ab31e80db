/*
 * Carries weather text and a list of per-month averages under view type 10, and moves both across
 * Android Parcels. The outer Parcel constructor mirrors writeToParcel field for field. subtitle
 * and description keep a null value, while the other strings turn null into empty. Each month row
 * is written by MonthAverageUIModel and read back through its CREATOR within the writeTypedList
 * and createTypedArrayList pair.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel
// Aliased so the byte-based helper is used instead of Parcel.readBoolean()
import convert.readBoolean as readByteBoolean

class WeatherUIModel(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val unit: String,
    val holidayMonthName: String,
    val holidayMonthAvTemp: String,
    val monthAverages: List<MonthAverageUIModel>
) : PrideVoBaseUIModel(10) {

    /**
     * The read order here must equal the write order in writeToParcel, and the two nullable
     * strings sit in second and third place.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString().orEmpty(),
        subtitle = parcel.readString(),
        description = parcel.readString(),
        unit = parcel.readString().orEmpty(),
        holidayMonthName = parcel.readString().orEmpty(),
        holidayMonthAvTemp = parcel.readString().orEmpty(),
        monthAverages = parcel.createTypedArrayList(MonthAverageUIModel.CREATOR).orEmpty()
    )

    companion object {
        @JvmField
        @Exported
        val CREATOR = object : Parcelable.Creator<WeatherUIModel> {
            override fun createFromParcel(parcel: Parcel): WeatherUIModel {
                return WeatherUIModel(parcel)
            }

            override fun newArray(size: Int): Array<WeatherUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(unit)
        parcel.writeString(holidayMonthName)
        parcel.writeString(holidayMonthAvTemp)
        // Writes the month list in the form that createTypedArrayList later reads back with
        // MonthAverageUIModel.CREATOR.
        parcel.writeTypedList(monthAverages)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * One month's figures. Strings read as empty when null, the ints come back as written, and the
     * holiday flag travels as a single byte.
     */
    class MonthAverageUIModel(
        val monthCode: String,
        val monthName: String,
        val averageTemp: Int,
        val isHolidayMonth: Boolean,
        val daysOfRain: Int
    ) : Parcelable {

        companion object {
            @JvmField
            @Exported
            val CREATOR: Parcelable.Creator<MonthAverageUIModel> =
                object : Parcelable.Creator<MonthAverageUIModel> {
                    override fun createFromParcel(parcel: Parcel): MonthAverageUIModel {
                        return MonthAverageUIModel(
                            monthCode = parcel.readString().orEmpty(),
                            monthName = parcel.readString().orEmpty(),
                            averageTemp = parcel.readInt(),
                            isHolidayMonth = parcel.readByteBoolean(),
                            daysOfRain = parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<MonthAverageUIModel?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(monthCode)
            parcel.writeString(monthName)
            parcel.writeInt(averageTemp)
            // true is written as 1 and false as 0. This slot sits between the two ints, so reader
            // and writer must agree on its position.
            parcel.writeByte(if (isHolidayMonth) 1 else 0)
            parcel.writeInt(daysOfRain)
        }
    }

}
