/*
 * Reports the outcome of a Gigya login call to an RxJava SingleEmitter: success emits the result,
 * and cancellation, errors and conflicting accounts all end the Single with an AuthException. It
 * mirrors GigyaLoginContinuationCallback for Single-based callers such as ForgotPasswordAction.
 */
package com.valraren.authentication.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import io.reactivex.SingleEmitter

class GigyaLoginEmitterCallback<T : Any>(val emitter: SingleEmitter<T>) : GigyaLoginCallback<T>() {

    override fun onOperationCanceled() {
        emitter.onError(AuthException(AuthError.Cancelled))
    }

    /**
     * The conflicting accounts from the resolver go into the AuthError; the resolver itself is not
     * kept.
     */
    override fun onConflictingAccounts(response: GigyaApiResponse, resolver: ILinkAccountsResolver) {
        val error = GigyaError.fromResponse(response)
        val authError = AuthError.Companion.from(error, resolver.conflictingAccounts)
        emitter.onError(AuthException(authError))
    }

    override fun onError(error: GigyaError) {
        emitter.onError(AuthException(AuthError.Companion.from(error), error.localizedMessage))
    }

    override fun onSuccess(obj: T) {
        emitter.onSuccess(obj)
    }
}
