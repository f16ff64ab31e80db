/*
 * Bridges a Gigya callback to a coroutine Continuation: success resumes it with the result, while
 * cancellation and errors resume it with AuthException, cancellation as AuthError.Cancelled and
 * errors mapped by AuthError.from with the SDK's localized message.
 */
package com.valraren.authentication.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GigyaContinuationCallback<T>(val continuation: Continuation<T>) : GigyaCallback<T>() {
    override fun onOperationCanceled() {
        continuation.resumeWithException(AuthException(AuthError.Cancelled))
    }

    override fun onError(error: GigyaError) {
        continuation.resumeWithException(AuthException(AuthError.from(error), error.localizedMessage))
    }

    override fun onSuccess(obj: T) {
        continuation.resume(obj)
    }
}
