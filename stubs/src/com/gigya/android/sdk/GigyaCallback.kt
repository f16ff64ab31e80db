// Stand-in for the Gigya Android SDK's GigyaCallback and GigyaLoginCallback, which no registry
// serves: the callbacks through which the stand-in Gigya answers each call.
package com.gigya.android.sdk

import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError

abstract class GigyaCallback<T> {
    abstract fun onSuccess(obj: T)

    abstract fun onError(error: GigyaError)

    /** The user left the flow (for instance a social provider's screen) before it finished. */
    open fun onOperationCanceled() {}
}

/** The callback of the sign-in calls, which can also be stopped by an account conflict. */
abstract class GigyaLoginCallback<T> : GigyaCallback<T>() {

    /**
     * The login identifier is already used by an account with other login providers; [resolver]
     * names them. Unless overridden this is reported as the error the answer carries.
     */
    open fun onConflictingAccounts(response: GigyaApiResponse, resolver: ILinkAccountsResolver) {
        onError(GigyaError.fromResponse(response))
    }
}
