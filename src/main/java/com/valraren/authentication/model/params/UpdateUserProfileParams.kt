/*
 * Carries a profile update with required user details and optional birth date, address and phone,
 * and makes it Parcelable for passing between Android components.
 */
package com.valraren.authentication.model.params

import android.os.Parcel
import android.os.Parcelable
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserBirthDate
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserPhone

data class UpdateUserProfileParams(
    val userDetails: UserDetails,
    val userDOB: UserBirthDate?,
    val userAddress: UserAddress?,
    val userPhone: UserPhone?
) : Parcelable {
    /**
     * Reads values in the same order writeToParcel writes them; a null UserDetails throws
     * IllegalArgumentException rather than yielding an object missing its required field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserDetails::class.java.classLoader)
            ?: throw IllegalArgumentException("UserDetails must not be null"),
            parcel.readParcelable(UserBirthDate::class.java.classLoader),
            parcel.readParcelable(UserAddress::class.java.classLoader),
            parcel.readParcelable(UserPhone::class.java.classLoader)
    ) {
    }

    /**
     * Null optional fields are written as null and come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userDetails, flags)
        parcel.writeParcelable(userDOB, flags)
        parcel.writeParcelable(userAddress, flags)
        parcel.writeParcelable(userPhone, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UpdateUserProfileParams> {
        override fun createFromParcel(parcel: Parcel): UpdateUserProfileParams {
            return UpdateUserProfileParams(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUserProfileParams?> {
            return arrayOfNulls(size)
        }
    }
}
