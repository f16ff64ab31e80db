/*
 * Wraps a passenger type enum and parcels it by hand as one ordinal int, which the Parcel
 * constructor maps back through values().
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable

data class PaxType(
    val type: Type = Type.UNKNOWN
): Parcelable {

    constructor(parcel: Parcel) : this(Type.values()[parcel.readInt()])

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.ordinal)
    }

    override fun describeContents(): Int = 0

    enum class Type {
        ADULT,
        CHILD,
        INFANT,
        UNKNOWN;

        companion object {
            /**
             * Matches names exactly and case-sensitively, so "ADULT" gives ADULT but "adult" or
             * any unknown string gives UNKNOWN.
             */
            fun fromString(type: String): Type =
                values().find { it.name == type } ?: UNKNOWN
        }
    }

    companion object CREATOR : Parcelable.Creator<PaxType> {
        override fun createFromParcel(parcel: Parcel): PaxType = PaxType(parcel)

        override fun newArray(size: Int): Array<PaxType?> = arrayOfNulls(size)
    }
}
