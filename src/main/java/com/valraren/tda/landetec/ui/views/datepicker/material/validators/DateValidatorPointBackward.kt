/*
 * Allows only dates at or before a fixed epoch-millisecond point in a Material date picker. The
 * single `pointMillis` value drives validation, equality, hashing and parcelling. `CREATOR`
 * rebuilds the validator from the one long value that `writeToParcel` stores.
 */
package com.valraren.tda.landetec.ui.views.datepicker.material.validators

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

/**
 * DateValidator to limit dates to point.
 */
class DateValidatorPointBackward(val pointMillis: Long) : CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean {
        // The bound is inclusive, so with `pointMillis` 1000 a date of 1000 passes and a date of
        // 1001 fails.
        return date <= pointMillis
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DateValidatorPointBackward) return false
        return pointMillis == o.pointMillis
    }

    override fun hashCode() = pointMillis.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only one long is written, so `createFromParcel` reads exactly one long back in the same
        // position.
        dest.writeLong(pointMillis)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateValidatorPointBackward> =
            object : Parcelable.Creator<DateValidatorPointBackward> {
                override fun createFromParcel(source: Parcel): DateValidatorPointBackward {
                    return DateValidatorPointBackward(source.readLong())
                }

                // The array starts with every slot null, as the `Parcelable` array contract
                // expects.
                override fun newArray(size: Int) = arrayOfNulls<DateValidatorPointBackward?>(size)
            }
    }
}
