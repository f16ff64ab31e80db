// Stand-in for the Gigya Android SDK's SessionInfo, which no registry serves: a signed-in
// session's token and secret, as the accounts.* answers carry them ("sessionInfo").
package com.gigya.android.sdk.session

import com.google.gson.annotations.SerializedName

class SessionInfo(
    val sessionToken: String? = null,
    val sessionSecret: String? = null,
    /** Seconds the session lasts; 0 (or less) means until sign-out. */
    @SerializedName("expires_in") val expirationSeconds: Long = 0,
) {
    /** When the session was made, in milliseconds; used with [expirationSeconds]. */
    @Transient
    var startedAt: Long = System.currentTimeMillis()

    fun isValid(): Boolean =
        !sessionToken.isNullOrEmpty() &&
            (expirationSeconds <= 0 || System.currentTimeMillis() < startedAt + expirationSeconds * 1000)
}
