/*
 * Holds a room type's name, image link, description and feature list, read from JSON by Jackson
 * property names. Parcel writing and reading are written by hand and must stay in step.
 */
package com.valraren.tda.components.pridevo.extras.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class RoomTypeExtras(
    @JsonProperty("roomType")
    val roomType: String = "",

    @JsonProperty("imageUrl")
    val imageUrl: String = "",

    @JsonProperty("description")
    val description: String = "",

    @JsonProperty("features")
    val features: List<String> = listOf()
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. A null string or list becomes
     * empty, so the non-null properties always hold a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: listOf()
    )

    /**
     * This order must match the Parcel constructor. Reordering, or adding a field in only one
     * place, would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomType)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeStringList(features)
    }

    /**
     * Returning 0 means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static Parcelable.Creator under that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RoomTypeExtras> {
        override fun createFromParcel(parcel: Parcel): RoomTypeExtras {
            return RoomTypeExtras(parcel)
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<RoomTypeExtras?> {
            return arrayOfNulls(size)
        }
    }
}
