/*
 * Carries one room option as five fields that can cross an Android Parcel, with value equality
 * over all five. writeToParcel writes the four strings and then the feature list in a fixed order,
 * and CREATOR reads them back in that same order, so the two must change together. Reading never
 * yields null: a missing string or list comes back empty.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported

class RoomCard(
    val roomTypeId: String,
    val room: String,
    val boardType: String,
    val occupancy: String,
    val features: List<String>
) : Parcelable {
    companion object {
        @JvmField
        @Exported
        val CREATOR = object : Parcelable.Creator<RoomCard> {
            override fun createFromParcel(parcel: Parcel): RoomCard {
                // Named arguments are still evaluated top to bottom, which matches the write
                // order; reordering them here would shift every field read after the change.
                return RoomCard(
                    roomTypeId = parcel.readString().orEmpty(),
                    room = parcel.readString().orEmpty(),
                    boardType = parcel.readString().orEmpty(),
                    occupancy = parcel.readString().orEmpty(),
                    features = parcel.createStringArrayList().orEmpty()
                )
            }

            override fun newArray(size: Int): Array<RoomCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCard) return false

        // Each field is compared with ==, so features must hold the same strings in the same order
        // for two cards to be equal.
        if (roomTypeId != other.roomTypeId) return false
        if (room != other.room) return false
        if (boardType != other.boardType) return false
        if (occupancy != other.occupancy) return false
        if (features != other.features) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in exactly the fields that equals checks, each step multiplying by 31, so equal
        // cards always produce the same hash.
        var result = roomTypeId.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + boardType.hashCode()
        result = 31 * result + occupancy.hashCode()
        result = 31 * result + features.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomTypeId)
        parcel.writeString(room)
        parcel.writeString(boardType)
        parcel.writeString(occupancy)
        parcel.writeStringList(features)
    }

    override fun describeContents(): Int {
        return 0
    }
}
