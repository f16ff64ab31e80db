package com.valraren.tda.landetec.location

import android.os.Parcel
import android.os.Parcelable

/**
 * A null latitude or longitude means the value is unknown; writeToParcel stores it as
 * INVALID_COORDINATE.
 */
public data class Coordinates(
    val latitude: Double? = null,
    val longitude: Double? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Latitude must be written before longitude, because createFromParcel reads the two
        // doubles back in that order.
        writeDouble(latitude.valueOrInvalid())
        writeDouble(longitude.valueOrInvalid())
    }

    override fun describeContents(): Int = 0

    public companion object {
        /**
         * A latitude or longitude outside of allowed ranges must be interpreted as an invalid coordinate
         */
        public const val INVALID_COORDINATE: Double = 200.0

        /**
         * The valid latitude range in which a coordinate can be represented
         */
        @JvmField
        public val LATITUDE_RANGE: ClosedFloatingPointRange<Double> = -90.0..90.0

        /**
         * The valid longitude range in which a coordinate can be represented
         */
        @JvmField
        public val LONGITUDE_RANGE: ClosedFloatingPointRange<Double> = -180.0..180.0

        @JvmField
        public val CREATOR: Parcelable.Creator<Coordinates> = object : Parcelable.Creator<Coordinates> {
            // A parcel round trip never restores null: a missing value comes back as 200.0, which
            // lies outside both valid ranges.
            override fun createFromParcel(parcel: Parcel) = Coordinates(parcel.readDouble(), parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Coordinates>(size)
        }
    }
}
