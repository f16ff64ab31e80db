/*
 * Named filter offering a list of choices with an optional selection, plus a display label.
 * writeToParcel writes name, displayName, values and selectedValue in that order, and the Parcel
 * constructor reads them in the same sequence.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels.filters

import android.os.Parcel
import android.os.Parcelable

data class DrataZaMultipleValueFilter(
    override val name: String,
    val displayName: String,
    val values: List<String>,
    val selectedValue: String?
) : BaseDrataZaFilter(name), Parcelable {

    /**
     * Only selectedValue is read without !!, so it alone may come back null; the other fields
     * throw if they read a null.
     */
    constructor(incomingParcel: Parcel): this(
        name = incomingParcel.readString()!!,
        displayName = incomingParcel.readString()!!,
        values = incomingParcel.createStringArrayList()!!,
        selectedValue = incomingParcel.readString()
    )

    override fun writeToParcel(outgoingParcel: Parcel, flags: Int) = outgoingParcel.run {
        writeString(name); writeString(displayName); writeStringList(values)
        // writeString accepts null, so an unset selection comes back as null.
        writeString(selectedValue)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrataZaMultipleValueFilter> =
            object : Parcelable.Creator<DrataZaMultipleValueFilter> {
                override fun createFromParcel(parcel: Parcel) = DrataZaMultipleValueFilter(parcel)

                override fun newArray(size: Int) = arrayOfNulls<DrataZaMultipleValueFilter>(size)
            }
    }
}
