/*
 * Model for one submitted complaint, holding its creation date and status as strings, with
 * COMPLAINTS_SUBMITTED passed to BaseViewModel as its type number and Parcel support.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@ClassMarker
data class ComplaintsSubmittedUiModel(
    val createDate: String,
    val status: String
) : BaseViewModel(COMPLAINTS_SUBMITTED) {

    /**
     * Only the two strings are written; the flag argument goes unused.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(createDate)
        out.writeString(status)
    }

    companion object {
        const val COMPLAINTS_SUBMITTED = 0
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintsSubmittedUiModel> = ComplaintsSubmittedCreator()
    }

    class ComplaintsSubmittedCreator : Parcelable.Creator<ComplaintsSubmittedUiModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintsSubmittedUiModel {
            // Reads createDate and then status, the order they were written; a null string makes
            // !! throw NullPointerException.
            return ComplaintsSubmittedUiModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ComplaintsSubmittedUiModel?> {
            return Array(size){null}
        }
    }
}
