/*
 * Represents one checklist item as a Parcelable whose title, description and two flags are
 * mutable. It passes 1 to BaseChecklistUiModel, where ChecklistUiModel passes 0. writeToParcel and
 * the creator exposed as CREATOR must keep the same field order.
 */
package com.valraren.tda.components.checklist.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ChecklistItemUiModel(
    val checklistItemId: Long,
    var title: String,
    var description: String,
    var isDefault: Boolean,
    var isCompleted: Boolean,
) : BaseChecklistUiModel(1) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.checklistItemId)
        parcel.writeString(this.title)
        parcel.writeString(this.description)
        // Booleans are written as ints, 1 for true and 0 for false, and createFromParcel treats
        // any non-zero value as true.
        parcel.writeInt(
            if (this.isDefault) {
                1
            } else {
                0
            },
        )
        parcel.writeInt(
            if (this.isCompleted) {
                1
            } else {
                0
            },
        )
    }

    class ChecklistItemUiModelCreator : Parcelable.Creator<ChecklistItemUiModel> {
        /**
         * Values are read in write order: id, title, description, isDefault, isCompleted. A null
         * title or description throws on !!.
         */
        override fun createFromParcel(parcel: Parcel): ChecklistItemUiModel {
            return ChecklistItemUiModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ChecklistItemUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistItemUiModel> = ChecklistItemUiModelCreator()
    }
}
