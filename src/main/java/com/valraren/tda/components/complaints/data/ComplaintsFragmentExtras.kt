/*
 * Carries the arguments for a complaints screen: the user details, a list of issues, a summary
 * flag, an edit position, two string lists for files and two optional ids. writeToParcel hands the
 * user info to ComplaintsUserInfo's own writer, and Creator reads it back with
 * ComplaintsUserInfo.createFromParcel. Both paths then go through the remaining fields in one
 * fixed order.
 */
package com.valraren.tda.components.complaints.data

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ComplaintsFragmentExtras(
    val userInfo: ComplaintsUserInfo = ComplaintsUserInfo(),
    val issues: List<ComplaintIssue> = emptyList(),
    val isFromSummary: Boolean = false,
    val editPosition: Int = INVALID_POSITION,
    val filesKeys: List<String> = emptyList(),
    val filesNames: List<String> = emptyList(),
    val ownerEntityId: String? = null,
    val countryCode: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        userInfo.writeToParcel(out, flags)
        // Issues are written as their count followed by each element
        out.writeInt(issues.size)
        for (issue in issues) {
            // writeParcelable stores the class name before the object, so readParcelable can find
            // ComplaintIssue's CREATOR when reading.
            out.writeParcelable(issue, flags)
        }
        // The boolean is stored as the int 1 or 0. On reading, any nonzero value becomes true.
        out.writeInt(if (isFromSummary) 1 else 0)
        out.writeInt(editPosition)
        out.writeStringList(filesKeys)
        out.writeStringList(filesNames)
        out.writeString(ownerEntityId)
        out.writeString(countryCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Default value of editPosition.
         */
        const val INVALID_POSITION = -1

        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintsFragmentExtras> = Creator()
    }

    class Creator : Parcelable.Creator<ComplaintsFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): ComplaintsFragmentExtras {
            val userInfo = ComplaintsUserInfo.createFromParcel(parcel)
            // The count written first tells the reader how many items follow; a count of 3 means
            // three readParcelable calls.
            val issuesSize = parcel.readInt()
            val issues = ArrayList<ComplaintIssue?>(issuesSize)
            repeat(issuesSize) {
                issues.add(parcel.readParcelable(ComplaintsFragmentExtras::class.java.classLoader))
            }
            // Kotlin evaluates named arguments in the order they are written here, so the parcel
            // reads follow the same order as writeToParcel.
            @Suppress("UNCHECKED_CAST")
            return ComplaintsFragmentExtras(
                userInfo = userInfo,
                issues = issues as List<ComplaintIssue>,
                isFromSummary = parcel.readInt() != 0,
                editPosition = parcel.readInt(),
                filesKeys = parcel.createStringArrayList()!!,
                filesNames = parcel.createStringArrayList()!!,
                ownerEntityId = parcel.readString(),
                countryCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ComplaintsFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }
}
