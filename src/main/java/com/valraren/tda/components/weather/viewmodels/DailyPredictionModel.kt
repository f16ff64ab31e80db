/*
 * Daily forecast list item with view type 2. It formats its day name and date once, when it is
 * built from a timestamp, and stores them as strings. It also round-trips through a Parcel, and
 * its fields are written and read in the same fixed order.
 */
package com.valraren.tda.components.weather.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class DailyPredictionModel : BaseWeatherViewModel {

    val dayOfWeek: String?
    val date: String?
    val highestTemperature: Int
    val lowestTemperature: Int
    @DrawableRes
    val weatherIcon: Int

    /**
     * Created lazily on first use, which happens in the timestamp constructor below.
     */
    private val dateFormatter by lazy { DateServiceLocator.getDateService() }
    private val resourceProvider by lazy { ResourceHolder.getStringProvider() }

    /**
     * Companion named CREATOR serves as the Parcelable creator; newArray returns an array filled
     * with nulls.
     */
    companion object CREATOR : Parcelable.Creator<DailyPredictionModel> {

        override fun createFromParcel(parcel: Parcel): DailyPredictionModel {
            return DailyPredictionModel(parcel)
        }

        override fun newArray(size: Int): Array<DailyPredictionModel?> {
            return arrayOfNulls(size)
        }
    }

    internal constructor(parcel: Parcel) : super(parcel) {
        // Null strings read back as "", so a model built with a null timestamp returns "" rather
        // than null after a parcel round trip.
        dayOfWeek = parcel.readString().orEmpty()
        date = parcel.readString().orEmpty()
        highestTemperature = parcel.readInt()
        lowestTemperature = parcel.readInt()
        weatherIcon = parcel.readInt()
    }

    constructor(
        timestamp: Date?,
        highestTemperature: Int,
        lowestTemperature: Int,
        @DrawableRes weatherIcon: Int
    ) : super(2) {
        // A null timestamp leaves both dayOfWeek and date null.
        this.dayOfWeek = timestamp?.let {
            dateFormatter.formatTimestamp(it)
        }
        this.date = timestamp?.let {
            dateFormatter.formatWithPattern(it, TuiDateFormat.FORMAT_TUI_DATE_PICKER_NO_YEAR)
        }
        this.highestTemperature = highestTemperature
        this.lowestTemperature = lowestTemperature
        this.weatherIcon = weatherIcon
    }

    /**
     * Fields are written after the base data in the order the parcel constructor reads them:
     * dayOfWeek, date, high, low, icon.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(dayOfWeek)
        dest.writeString(date)
        dest.writeInt(highestTemperature)
        dest.writeInt(lowestTemperature)
        dest.writeInt(weatherIcon)
    }

    override fun toString(): String {
        return "DailyPredictionModel(" +
                "dayOfWeek=$dayOfWeek," +
                " date=$date," +
                " weatherIcon=$weatherIcon," +
                " highestTemperature=$highestTemperature," +
                " lowestTemperature=$lowestTemperature)"
    }
}
