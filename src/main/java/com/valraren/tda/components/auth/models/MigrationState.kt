/*
 * Models the four outcomes of a booking migration as a Parcelable sealed class. Every state writes
 * a string tag first, and PartialError also writes its failed booking list after the tag. CREATOR
 * reads the tag back to return the matching singleton or to rebuild PartialError from the rest of
 * the parcel.
 */
package com.valraren.tda.components.auth.models

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported

/**
 * State of the booking migration, parcelled by its state description.
 */
sealed class MigrationState : Parcelable {

    /**
     * Migration is in progress
     */
    object Running : MigrationState()

    /**
     * Migration completed successfully
     */
    object Success : MigrationState()

    /**
     * Migration failed completely
     */
    object Error : MigrationState()

    /**
     * Migration partially succeeded
     */
    data class PartialError(val failedBookings: List<String>) : MigrationState() {

        /**
         * Reads the list written after the tag, and a null list becomes empty. The creator must
         * already have consumed the tag before this runs.
         */
        constructor(parcel: Parcel) : this(
            failedBookings = parcel.createStringArrayList() ?: emptyList()
        )

        /**
         * The super call goes first so the tag precedes the list, matching the order in which
         * migrationStateInstance reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeStringList(failedBookings)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateDescription)
    }

    /**
     * Maps each state to the tag that CREATOR later switches on, so these constants must match the
     * ones checked in migrationStateInstance.
     */
    private val stateDescription: String
        get() = when (this) {
            Running -> RUNNING_STATE
            Success -> SUCCESS_STATE
            Error -> ERROR_STATE
            is PartialError -> PARTIAL_ERROR_STATE
        }

    companion object {
        private const val RUNNING_STATE = "running"
        private const val SUCCESS_STATE = "success"
        private const val ERROR_STATE = "error"
        private const val PARTIAL_ERROR_STATE = "partial_migration"

        @JvmField
        @Exported
        val CREATOR: Parcelable.Creator<MigrationState> = object : Parcelable.Creator<MigrationState> {
            override fun createFromParcel(parcel: Parcel): MigrationState =
                migrationStateInstance(parcel)

            override fun newArray(size: Int): Array<MigrationState?> =
                arrayOfNulls(size)
        }

        /**
         * An unrecognised or null tag falls back to Running rather than failing.
         */
        private fun migrationStateInstance(parcel: Parcel): MigrationState =
            when (parcel.readString()) {
                SUCCESS_STATE -> Success
                ERROR_STATE -> Error
                PARTIAL_ERROR_STATE -> PartialError(parcel)
                else -> Running
            }
    }
}
