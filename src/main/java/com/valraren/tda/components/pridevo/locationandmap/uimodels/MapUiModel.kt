/*
 * Holds a location's latitude, longitude and title as a parcelable UI model. Values come from the
 * three-argument constructor or from the Parcel constructor that CREATOR calls. writeToParcel
 * writes the superclass state and then the three fields, and the Parcel constructor must read them
 * back in that same order. equals and hashCode both include the superclass result and all three
 * fields.
 */
package com.valraren.tda.components.pridevo.locationandmap.uimodels

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported

class MapUiModel : LocationAndMapBaseUiModel {

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var title: String = ""

    /**
     * Calls the base no-argument constructor implicitly, which passes 1 to BaseViewModel.
     */
    constructor(latitude: Double, longitude: Double, title: String) {
        this.latitude = latitude
        this.longitude = longitude
        this.title = title
    }

    /**
     * super(source) consumes the superclass data first, so the reads below start where
     * writeToParcel wrote latitude.
     */
    constructor(source: Parcel) : super(source) {
        source.run {
            latitude = readDouble()
            longitude = readDouble()
            // A null string in the parcel becomes an empty title, so title stays non-null.
            title = readString().orEmpty()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapUiModel) return false
        // Models with equal fields are still unequal if the BaseViewModel state compares unequal.
        if (!super.equals(other)) return false

        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass data must come first to match the read order in the Parcel constructor.
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(title)
        }
    }

    companion object {

        @Exported
        @JvmField
        val CREATOR: Parcelable.Creator<MapUiModel> = object : Parcelable.Creator<MapUiModel> {

            override fun createFromParcel(source: Parcel) = MapUiModel(source)

            override fun newArray(size: Int): Array<MapUiModel?> = arrayOfNulls(size)
        }
    }
}
