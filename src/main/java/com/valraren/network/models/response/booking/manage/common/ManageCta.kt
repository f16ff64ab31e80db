/*
 * Pairs a layout with an action as one kind of ManageSections and carries both through Android
 * Parcels. writeToParcel writes the layout and then the action, and the Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageCta(
    @JsonProperty("layout")
    val layout: ManageCtaLayout,
    @JsonProperty("action")
    val action: ManageCtaAction
) : ManageSections(), Parcelable {

    // Restores an instance written by writeToParcel.
    constructor(source: Parcel) : this(
        requireNotNull(source.readParcelable<ManageCtaLayout>(ManageCtaLayout::class.java.classLoader)),
        requireNotNull(source.readParcelable<ManageCtaAction>(ManageCtaAction::class.java.classLoader))
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Both properties are non-null, so the constructor's requireNotNull checks pass on a round
     * trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(layout, flags)
        dest.writeParcelable(action, flags)
    }

    /**
     * Android finds this CREATOR to rebuild instances, and newArray returns null-filled arrays.
     */
    companion object CREATOR : Parcelable.Creator<ManageCta> {
        override fun createFromParcel(source: Parcel): ManageCta = ManageCta(source)

        override fun newArray(size: Int): Array<ManageCta?> = arrayOfNulls(size)
    }
}
