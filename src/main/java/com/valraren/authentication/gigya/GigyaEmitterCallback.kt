package com.valraren.authentication.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import io.reactivex.SingleEmitter

/**
 * Forwards the result of a Gigya operation to a [SingleEmitter] and maps any error to one
 * of our [AuthError] values.
 */
class GigyaEmitterCallback<T : Any>(val emitter: SingleEmitter<T>) :
    GigyaCallback<T>() {

    /**
     * A cancel is reported as AuthError.Cancelled, not as a Gigya error.
     */
    override fun onOperationCanceled() {
        emitter.onError(AuthException(AuthError.Cancelled))
    }

    override fun onError(error: GigyaError) {
        // The SDK's localized message travels with the mapped error.
        emitter.onError(AuthException(AuthError.from(error), error.localizedMessage))
    }

    override fun onSuccess(obj: T) {
        emitter.onSuccess(obj)
    }
}
