/*
 * Image card model rebuilt from a Parcel. The base class reads its own data first, then each
 * property initializer reads in declaration order, and writeToParcel writes the same fields in
 * that same order.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

open class InfoCardImageViewModel(parcel: Parcel) : BaseViewModel(parcel) {
    /**
     * A null string from the parcel becomes empty, so these four text fields are never null.
     */
    val title = parcel.readString() ?: ""
    val subtitle = parcel.readString() ?: ""
    val imageUrl = parcel.readString() ?: ""
    val caption = parcel.readString() ?: ""
    val width = parcel.readInt()
    val height = parcel.readInt()
    val padding = parcel.readInt()
    /**
     * Stored as one byte: any nonzero byte reads as true, and writing emits 1 or 0.
     */
    val enabled = parcel.readByte() != 0.toByte()
    val order:Int = parcel.readInt()

    /**
     * super writes first because the base constructor reads first; any reordering here shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(caption)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(padding)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(order)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoCardImageViewModel> = object :
            Parcelable.Creator<InfoCardImageViewModel> {
            override fun createFromParcel(parcel: Parcel) = InfoCardImageViewModel(parcel)

            override fun newArray(size: Int): Array<InfoCardImageViewModel?> = arrayOfNulls(size)
        }
    }
}
