// Stand-in for the Gigya Android SDK's Profile model, which no registry serves: the account's
// profile fields (read from accounts.getAccountInfo answers with Gson).
package com.gigya.android.sdk.account.models

class Profile(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val photoURL: String? = null,
    val thumbnailURL: String? = null,
    val address: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val country: String? = null,
    val birthDay: Int? = null,
    val birthMonth: Int? = null,
    val birthYear: Int? = null,
)
