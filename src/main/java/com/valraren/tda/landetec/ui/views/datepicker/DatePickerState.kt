/*
 * Saved state that carries one selected date as a Long next to the superclass state. writeToParcel
 * writes the super state and then the long, and the Parcel constructor reads them back in that
 * order.
 */
package com.valraren.tda.landetec.ui.views.datepicker

import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class DatePickerState : View.BaseSavedState {

    /**
     * Starts at INVALID_DATE_STATE (-1), and the Parcelable constructor leaves it there.
     */
    var selectedDate: Long = INVALID_DATE_STATE

    constructor(parcelable: Parcelable?) : super(parcelable)

    constructor(source: Parcel) : super(source) {
        selectedDate = source.readLong()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeLong(selectedDate)
    }

    companion object {

        const val INVALID_DATE_STATE: Long = -1

        @JvmField
        val CREATOR = object : Parcelable.Creator<DatePickerState> {
            override fun createFromParcel(source: Parcel): DatePickerState {
                return DatePickerState(source)
            }

            override fun newArray(size: Int): Array<DatePickerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
