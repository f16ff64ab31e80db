/*
 * Restricts a Material date picker to a fixed set of allowed dates, each given as an
 * epoch-millisecond value. The validator is parcelled by writing the list and rebuilt by `CREATOR`
 * reading it back. Equality and hash both come from the list, so two validators with the same
 * dates in the same order count as equal.
 */
package com.valraren.tda.landetec.ui.views.datepicker.material.validators

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

/**
 * DateValidator that allows only the given dates.
 */
class DateRangeValidator(val dates: List<Long>) : CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean {
        // The match is exact to the millisecond, so a date passes only if its value equals an
        // entry in the list, and an empty list rejects every date.
        return dates.contains(date)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DateRangeValidator) return false
        return dates == o.dates
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // `createFromParcel` reads this back with `readList`, so the write and read must stay
        // paired.
        dest.writeList(dates)
    }

    override fun hashCode() = dates.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeValidator> = object : Parcelable.Creator<DateRangeValidator> {
            override fun createFromParcel(source: Parcel): DateRangeValidator {
                val list = arrayListOf<Long>()
                // The values are read into a fresh `ArrayList`, so the rebuilt validator owns its
                // own list.
                source.readList(list, Long::class.java.classLoader)
                return DateRangeValidator(list)
            }

            override fun newArray(size: Int) = arrayOfNulls<DateRangeValidator?>(size)
        }
    }
}
