/*
 * Represents a checklist summary, with an id, a title, a description key and item counts, as a
 * Parcelable passed to BaseChecklistUiModel with 0. The parcel layout is set by writeToParcel and
 * mirrored by the creator exposed as CREATOR.
 */
package com.valraren.tda.components.checklist.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ChecklistUiModel(
    val checklistId: Long,
    val title: String,
    val descriptionKey: Int,
    val isDefault: Boolean,
    val totalItems: Int,
    val completedItems: Int,
) : BaseChecklistUiModel(0) {

    /**
     * Writes the long id, the string title, the int key, isDefault as 1 or 0, then totalItems and
     * completedItems. For example, 3 of 5 items done writes 5 and then 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.checklistId)
        parcel.writeString(this.title)
        parcel.writeInt(this.descriptionKey)
        parcel.writeInt(
            if (this.isDefault) {
                1
            } else {
                0
            },
        )
        parcel.writeInt(this.totalItems)
        parcel.writeInt(this.completedItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ChecklistUiModelCreator : Parcelable.Creator<ChecklistUiModel> {
        /**
         * Reads in that exact order, so swapping the two count reads would exchange total and
         * completed.
         */
        override fun createFromParcel(parcel: Parcel): ChecklistUiModel {
            return ChecklistUiModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ChecklistUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistUiModel> = ChecklistUiModelCreator()
    }
}
