/*
 * Resumes a coroutine with the outcome of a Gigya login call: the result on success, otherwise an
 * AuthException, so the suspended caller either returns or throws. It differs from
 * GigyaContinuationCallback by also handling conflicting accounts.
 */
package com.valraren.authentication.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GigyaLoginContinuationCallback<T>(val continuation: Continuation<T>) :
    GigyaLoginCallback<T>() {

    override fun onOperationCanceled() {
        continuation.resumeWithException(AuthException(AuthError.Cancelled))
    }

    override fun onConflictingAccounts(response: GigyaApiResponse, resolver: ILinkAccountsResolver) {
        // The response is turned into a GigyaError and mapped together with the resolver's
        // conflicting accounts; no message is passed, unlike onError.
        val error = GigyaError.fromResponse(response)
        val authError = AuthError.from(error, resolver.conflictingAccounts)
        continuation.resumeWithException(AuthException(authError))
    }

    override fun onError(error: GigyaError) {
        continuation.resumeWithException(AuthException(AuthError.from(error), error.localizedMessage))
    }

    override fun onSuccess(obj: T) {
        continuation.resume(obj)
    }
}
