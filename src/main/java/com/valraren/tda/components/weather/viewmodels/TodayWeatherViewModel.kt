/*
 * Carries the data for one today-weather entry (location, temperatures, summary, icon and video
 * resources, share data and a formatted location) and moves it through a Parcel. It builds on
 * BaseWeatherViewModel, passing it -1 in the field constructor and letting it write and read the
 * first part of every parcel. writeToParcel and the Parcel constructor must handle fields in the
 * same sequence, and equals, hashCode and toString cover the same twelve fields.
 */
package com.valraren.tda.components.weather.viewmodels

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString

class TodayWeatherViewModel : BaseWeatherViewModel {
    val city: String
    val videoRes: Int
    val country: String
    val weatherSummary: String
    val locationId: Int
    val maxTemp: String
    val minTemp: String
    val waterTemp: String
    val weatherIcon: Int
    val shareModel: ShareModel
    val subtitle: String
    val formattedLocation: ParcelableSpannableString

    /**
     * Parameter order here is independent of parcel order: videoRes comes after weatherSummary
     * here but right after city in the parcel, so reordering parameters does not change parceling.
     */
    constructor(
        city: String,
        country: String,
        weatherSummary: String,
        videoRes: Int,
        locationId: Int,
        maxTemp: String,
        minTemp: String,
        waterTemp: String,
        weatherIcon: Int,
        subtitle: String,
        formattedLocation: ParcelableSpannableString,
        shareModel: ShareModel
    ) : super(-1) {
        this.city = city
        this.country = country
        this.weatherSummary = weatherSummary
        this.locationId = locationId
        this.maxTemp = maxTemp
        this.minTemp = minTemp
        this.waterTemp = waterTemp
        this.videoRes = videoRes
        this.weatherIcon = weatherIcon
        this.shareModel = shareModel
        this.subtitle = subtitle
        this.formattedLocation = formattedLocation
    }

    @Suppress("ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of any subclass never equals a
        // TodayWeatherViewModel.
        if (other?.javaClass != javaClass) return false
        // Base-class state takes part in equality, so identical fields with different base values
        // are not equal.
        if (!super.equals(other)) return false
        other as TodayWeatherViewModel
        if (city != other.city) return false
        if (country != other.country) return false
        if (weatherSummary != other.weatherSummary) return false
        if (videoRes != other.videoRes) return false
        if (maxTemp != other.maxTemp) return false
        if (minTemp != other.minTemp) return false
        if (waterTemp != other.waterTemp) return false
        if (locationId != other.locationId) return false
        if (weatherIcon != other.weatherIcon) return false
        if (shareModel != other.shareModel) return false
        if (subtitle != other.subtitle) return false
        if (formattedLocation != other.formattedLocation) return false
        return true
    }

    /**
     * Folds the base hash and the twelve fields that equals compares, multiplying by 31 at each
     * step, so equal objects hash alike; Int fields are added directly, e.g. a running value of 10
     * followed by videoRes 7 gives 317.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + weatherSummary.hashCode()
        result = 31 * result + videoRes
        result = 31 * result + maxTemp.hashCode()
        result = 31 * result + minTemp.hashCode()
        result = 31 * result + waterTemp.hashCode()
        result = 31 * result + locationId
        result = 31 * result + weatherIcon
        result = 31 * result + shareModel.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + formattedLocation.hashCode()
        return result
    }

    override fun toString(): String {
        return "TodayWeatherViewModel(city='$city', country='$country', weatherSummary='$weatherSummary', " +
            "videoRes=$videoRes, maxTemp='$maxTemp', minTemp='$minTemp', waterTemp='$waterTemp', " +
            "locationId=$locationId, weatherIcon=$weatherIcon, shareModel=$shareModel, " +
            "subtitle='$subtitle', formattedLocation=$formattedLocation)"
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, base class first; changing one
     * side alone shifts every later read onto the wrong field. Missing strings become empty
     * strings rather than null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        city = parcel.readString().orEmpty()
        videoRes = parcel.readInt()
        country = parcel.readString().orEmpty()
        weatherSummary = parcel.readString().orEmpty()
        locationId = parcel.readInt()
        maxTemp = parcel.readString().orEmpty()
        minTemp = parcel.readString().orEmpty()
        waterTemp = parcel.readString().orEmpty()
        weatherIcon = parcel.readInt()
        // A missing ShareModel makes requireNotNull throw IllegalArgumentException, so no model is
        // built without share data.
        shareModel = requireNotNull(parcel.readParcelable<ShareModel>(ShareModel::class.java.classLoader))
        subtitle = parcel.readString().orEmpty()
        // Unlike shareModel, a missing formatted location is replaced by an empty spannable.
        formattedLocation =
            parcel.readParcelable<ParcelableSpannableString>(ParcelableSpannableString::class.java.classLoader)
                ?: ParcelableSpannableString(SpannableString(""))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base data goes first because the Parcel constructor calls super(parcel) before reading
        // any field of this class.
        super.writeToParcel(parcel, flags)
        parcel.writeString(city)
        parcel.writeInt(videoRes)
        parcel.writeString(country)
        parcel.writeString(weatherSummary)
        parcel.writeInt(locationId)
        parcel.writeString(maxTemp)
        parcel.writeString(minTemp)
        parcel.writeString(waterTemp)
        parcel.writeInt(weatherIcon)
        parcel.writeParcelable(shareModel, flags)
        parcel.writeString(subtitle)
        parcel.writeParcelable(formattedLocation, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it when rebuilding instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TodayWeatherViewModel> {
        override fun createFromParcel(parcel: Parcel): TodayWeatherViewModel {
            return TodayWeatherViewModel(parcel)
        }

        override fun newArray(size: Int): Array<TodayWeatherViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
