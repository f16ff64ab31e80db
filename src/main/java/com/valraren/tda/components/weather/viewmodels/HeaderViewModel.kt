/*
 * Header list item with view type 0, holding today's weather for each location and the index of
 * the selected one, which stays -1 until it is set.
 */
package com.valraren.tda.components.weather.viewmodels

import android.os.Parcel
import android.os.Parcelable

class HeaderViewModel : BaseWeatherViewModel {

    val locationData: List<TodayWeatherViewModel>
    var selectedLocation: Int = -1

    companion object CREATOR : Parcelable.Creator<HeaderViewModel> {

        override fun createFromParcel(parcel: Parcel): HeaderViewModel {
            return HeaderViewModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderViewModel?> {
            return arrayOfNulls(size)
        }
    }

    internal constructor(parcel: Parcel) : super(parcel) {
        // A null list read from the parcel becomes an empty list.
        locationData = parcel.createTypedArrayList(TodayWeatherViewModel.CREATOR).orEmpty()
        selectedLocation = parcel.readInt()
    }

    constructor(locationData: List<TodayWeatherViewModel>) : super(
        0
    ) {
        this.locationData = locationData
    }

    /**
     * Only locationData is compared, so two headers with different selectedLocation values are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is HeaderViewModel) return false
        return this.locationData == other.locationData
    }

    override fun hashCode(): Int {
        var hash = super.hashCode() * 31
        hash += locationData.hashCode()
        return hash
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written in the order the parcel constructor reads: the location list first, then
        // selectedLocation.
        dest.writeTypedList(locationData)
        dest.writeInt(selectedLocation)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HeaderViewModel(" +
                "locationData=$locationData," +
                " selectedLocation=$selectedLocation)"
    }
}
