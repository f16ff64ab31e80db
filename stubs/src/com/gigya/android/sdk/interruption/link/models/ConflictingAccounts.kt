// Stand-in for the Gigya Android SDK's ConflictingAccounts model, which no registry serves: the
// login providers ("site" for email and password, or a social provider) of an existing account.
package com.gigya.android.sdk.interruption.link.models

class ConflictingAccounts(
    val loginProviders: List<String>? = null,
    val loginID: String? = null,
)
