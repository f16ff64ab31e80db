/*
 * Holds an error title and message that can pass through an Android Parcel, written and read back
 * as two strings in the same fixed order.
 */
package com.valraren.tda.components.auth.presenters

import android.os.Parcel
import android.os.Parcelable

data class UserFriendlyErrorDescription(
    val title: String,
    val message: String,
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<UserFriendlyErrorDescription> =
            object : Parcelable.Creator<UserFriendlyErrorDescription> {
                override fun createFromParcel(parcel: Parcel): UserFriendlyErrorDescription {
                    return UserFriendlyErrorDescription(
                        title = parcel.readString()!!,
                        message = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<UserFriendlyErrorDescription?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }
}
