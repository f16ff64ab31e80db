/*
 * Models one day's opening times read from JSON, and makes them Parcelable so they can travel
 * through an Android Parcel. writeToParcel and the Parcel constructor must use the same field
 * order, dayOfWeek then timings.
 */
package com.valraren.network.models.response.booking.garda.contactus

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class Hour(
    @JsonProperty("dayOfWeek")
    val dayOfWeek: String? = null,
    @JsonProperty("timings")
    val timings: String? = null
) : Parcelable {
    // Reads the fields in the order writeToParcel writes them.
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dayOfWeek)
        dest.writeString(timings)
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<Hour> {
        override fun createFromParcel(source: Parcel): Hour = Hour(source)
        override fun newArray(size: Int): Array<Hour?> = arrayOfNulls(size)
    }
}
