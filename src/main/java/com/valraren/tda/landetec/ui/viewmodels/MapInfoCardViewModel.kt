/*
 * Holds the data for a map card (a coordinate, an address, an optional section title and a flag
 * for whether a tap opens a map) and moves it across an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the base fields first, then these four fields in the same order.
 * CREATOR connects the two for the platform when it rebuilds an instance.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.maps.model.LatLng
import convert.readBooleanCompat

@StabilityInferred(parameters = 0)
class MapInfoCardViewModel : BaseViewModel {

    val sectionTitle: String
    val locationLatLng: LatLng
    val mapAddress: String
    val isOnTapOpenMap: Boolean

    /**
     * Callers can pass only the coordinate, since the other parameters have defaults, and the base
     * is tagged with VIEW_TYPE_MAP (3000) in every case.
     */
    constructor(
        locationLatLng: LatLng,
        mapAddress: String = "",
        isOnTapOpenMap: Boolean = true,
        sectionTitle: String = ""
    ) : super(modelType = VIEW_TYPE_MAP) {
        this.sectionTitle = sectionTitle
        this.locationLatLng = locationLatLng
        this.mapAddress = mapAddress
        this.isOnTapOpenMap = isOnTapOpenMap
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields through super(parcel), then
     * title, latitude, longitude, address and the flag. A null string is read back as an empty
     * string.
     */
    constructor(parcel: Parcel) : super(parcel) {
        sectionTitle = parcel.readString().orEmpty()
        // Kotlin evaluates arguments left to right, so the first double read is the latitude and
        // the second the longitude, matching the write order.
        locationLatLng = LatLng(parcel.readDouble(), parcel.readDouble())
        mapAddress = parcel.readString().orEmpty()
        // This read must consume the single byte written last by writeToParcel, where 1 stands for
        // true and 0 for false.
        isOnTapOpenMap = parcel.readBooleanCompat()
    }

    companion object {
        private const val VIEW_TYPE_MAP = 3000

        @JvmField
        val CREATOR: Parcelable.Creator<MapInfoCardViewModel> = object : Parcelable.Creator<MapInfoCardViewModel> {
            override fun createFromParcel(source: Parcel) = MapInfoCardViewModel(source)

            override fun newArray(size: Int) = arrayOfNulls<MapInfoCardViewModel>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance is never equal to a plain
        // MapInfoCardViewModel, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MapInfoCardViewModel

        if (sectionTitle != other.sectionTitle) return false
        if (locationLatLng != other.locationLatLng) return false
        if (mapAddress != other.mapAddress) return false
        if (isOnTapOpenMap != other.isOnTapOpenMap) return false

        return true
    }

    /**
     * Folds the base hash with each field that equals compares, so equal instances produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + locationLatLng.hashCode()
        result = 31 * result + mapAddress.hashCode()
        result = 31 * result + isOnTapOpenMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapInfoCardViewModel(sectionTitle='$sectionTitle', locationLatLng=$locationLatLng, " +
                "mapAddress='$mapAddress', isOnTapOpenMap=$isOnTapOpenMap)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionTitle)
        parcel.writeDouble(locationLatLng.latitude)
        parcel.writeDouble(locationLatLng.longitude)
        parcel.writeString(mapAddress)
        parcel.writeByte(if (isOnTapOpenMap) 1 else 0)
    }
}
