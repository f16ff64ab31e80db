/*
 * Named on/off filter whose boolean is parcelled as an int. writeToParcel stores the name and then
 * 1 or 0, and the Parcel constructor reads them back in that order.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels.filters

import android.os.Parcel
import android.os.Parcelable

data class DrataZaBooleanFilter(
    override val name: String,
    val value: Boolean
) : BaseDrataZaFilter(name), Parcelable {

    /**
     * Any nonzero int is read as true, so only 0 gives false.
     */
    constructor(incomingParcel: Parcel): this(
        name = incomingParcel.readString()!!,
        value = incomingParcel.readInt() != 0
    )

    override fun writeToParcel(outgoingParcel: Parcel, flags: Int) {
        outgoingParcel.writeString(name)
        outgoingParcel.writeInt(if (value) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrataZaBooleanFilter> =
            object : Parcelable.Creator<DrataZaBooleanFilter> {
                override fun createFromParcel(parcel: Parcel) = DrataZaBooleanFilter(parcel)

                override fun newArray(size: Int) = arrayOfNulls<DrataZaBooleanFilter>(size)
            }
    }
}
