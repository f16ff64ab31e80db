/*
 * Holds wind and rain values and makes them parcelable on top of BaseWeatherViewModel, whose field
 * constructor gets 1 here where TodayWeatherViewModel passes -1.
 */
package com.valraren.tda.components.weather.viewmodels

import android.os.Parcel
import android.os.Parcelable

class WindAndRainModel : BaseWeatherViewModel {
    val windTitle: Float
    val windSubtitle: String
    val rainTitle: Float

    constructor(
        windTitle: Float,
        windSubtitle: String,
        rainTitle: Float
    ) : super(1) {
        this.windTitle = windTitle
        this.windSubtitle = windSubtitle
        this.rainTitle = rainTitle
    }

    override fun toString(): String {
        return "WindAndRainModel(windTitle=$windTitle, windSubtitle='$windSubtitle', rainTitle=$rainTitle)"
    }

    /**
     * Reads the base state first, then the three fields in the order writeToParcel writes them; a
     * missing subtitle becomes an empty string.
     */
    constructor(parcel: Parcel) : super(parcel) {
        windTitle = parcel.readFloat()
        windSubtitle = parcel.readString().orEmpty()
        rainTitle = parcel.readFloat()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloat(windTitle)
        dest.writeString(windSubtitle)
        dest.writeFloat(rainTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion as the CREATOR field when rebuilding instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WindAndRainModel> {
        override fun createFromParcel(parcel: Parcel): WindAndRainModel {
            return WindAndRainModel(parcel)
        }

        override fun newArray(size: Int): Array<WindAndRainModel?> {
            return arrayOfNulls(size)
        }
    }
}
