/*
 * Describes an action as a type, a target and a method, plus an optional body. Jackson reads it
 * from JSON, and it moves through Android Parcels.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageCtaAction(
    @JsonProperty("type")
    val type: String,
    @JsonProperty("target")
    val target: String,
    @JsonProperty("method")
    val method: String,
    @JsonProperty("body")
    val body: ManageCtaActionBody?
) : Parcelable{

    // Restores an instance written by writeToParcel; missing strings become empty.
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readParcelable<ManageCtaActionBody>(ManageCtaActionBody::class.java.classLoader)
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the three strings and then the body, in the order the Parcel constructor reads them.
     * A null body is written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(target)
        dest.writeString(method)
        dest.writeParcelable(body, flags)
    }

    /**
     * Android finds this CREATOR to rebuild actions, including when ManageCta reads its action.
     */
    companion object CREATOR : Parcelable.Creator<ManageCtaAction> {
        override fun createFromParcel(source: Parcel): ManageCtaAction = ManageCtaAction(source)

        override fun newArray(size: Int): Array<ManageCtaAction?> = arrayOfNulls(size)
    }
}
