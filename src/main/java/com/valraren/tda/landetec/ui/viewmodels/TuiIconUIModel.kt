/*
 * Icon model whose only own state is an enabled flag, stored in the parcel as one byte after the
 * base class fields. The no-argument constructor uses type 1000 and starts disabled.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported

class TuiIconUIModel : BaseViewModel {
    constructor() : super(1000) {
        enabled = false
    }
    /**
     * Base fields are read first, so the byte read here lines up with the one writeToParcel writes
     * after super.
     */
    constructor(parcel: Parcel) : super(parcel) {
        enabled = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (enabled) 1 else 0)
    }

    val enabled: Boolean

    companion object {
        @Exported
        @JvmField
        val CREATOR: Parcelable.Creator<TuiIconUIModel> = object : Parcelable.Creator<TuiIconUIModel> {
            override fun createFromParcel(parcel: Parcel): TuiIconUIModel = TuiIconUIModel(parcel)

            override fun newArray(size: Int): Array<TuiIconUIModel?> = arrayOfNulls(size)
        }
    }
}
