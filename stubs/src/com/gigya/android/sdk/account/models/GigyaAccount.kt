// Stand-in for the Gigya Android SDK's GigyaAccount model, which no registry serves: an account as
// the stand-in Gigya hands it to sign-in and account callbacks (read from its JSON with Gson).
package com.gigya.android.sdk.account.models

open class GigyaAccount(
    val UID: String? = null,
    val profile: Profile? = null,
    val data: Map<String, Any?>? = null,
    val isVerified: Boolean = false,
    val isRegistered: Boolean = false,
    val loginProvider: String? = null,
)
