// Stand-in for the Gigya Android SDK's ILinkAccountsResolver, which no registry serves: what a
// sign-in that hit an existing account hands over, naming that account's login providers.
package com.gigya.android.sdk.interruption.link

import com.gigya.android.sdk.interruption.link.models.ConflictingAccounts

interface ILinkAccountsResolver {
    val conflictingAccounts: ConflictingAccounts?
}
