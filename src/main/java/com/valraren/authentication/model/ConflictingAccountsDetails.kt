/*
 * Sorts conflicting accounts' login provider names into social ones, which match a
 * SocialLoginProvider name ignoring case, and the rest, which count as email/password logins; the
 * list crosses a Parcel as one string list.
 */
package com.valraren.authentication.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class ConflictingAccountsDetails(
    private val loginProviders: List<String>? = null
) : Parcelable {

    val isEmpty: Boolean
        get() = loginProviders.isNullOrEmpty()

    /**
     * True when any name matches no SocialLoginProvider; false for a null or empty list.
     */
    fun hasEmailPasswordLogin(): Boolean =
        loginProviders?.any { !isSocialLoginProvider(it) } == true

    /**
     * Keeps social names, capitalized, so "google" becomes "Google"; null stays null.
     */
    fun socialProviders(): List<String>? =
        loginProviders?.filter { isSocialLoginProvider(it) }?.map { it.capitalize(Locale.getDefault()) }

    private fun isSocialLoginProvider(loginProvider: String): Boolean {
        return SocialLoginProvider.values().any { it.providerName.equals(loginProvider, true) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(loginProviders)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConflictingAccountsDetails> {
        override fun createFromParcel(parcel: Parcel): ConflictingAccountsDetails {
            return ConflictingAccountsDetails(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ConflictingAccountsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
