package com.valraren.authentication.gigya

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.containers.IoCContainer
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import io.reactivex.Single
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GigyaAuthClient(
    val gigya: Gigya<GigyaAccount>,
    val container: IoCContainer
) {

    fun logoutIfLoggedIn() {
        // logout runs only while a session is active.
        if (gigya.isLoggedIn()) {
            gigya.logout()
        }
    }

    /**
     * Sends a request to the Gigya API [type] and suspends until its response arrives.
     * Errors are thrown as [AuthException].
     *
     * @see [sendRequestAsSingle]
     * @see [Gigya.send]
     *
     * @param type The Gigya API to call.
     * @param params A map containing the parameters.
     */
    suspend fun sendRequest(type: String, params: Map<String, Any>): GigyaApiResponse =
        suspendCoroutine { continuation ->
            try {
                val callback = GigyaContinuationCallback<GigyaApiResponse>(continuation)
                gigya.send(type, params, callback)
            } catch (e: Throwable) {
                continuation.resumeWithException(
                    AuthException(AuthError.Unknown, e.message, e)
                )
            }
        }

    /**
     * Sends a request to the Gigya API [type] and emits its response through a [Single].
     *
     * @param type The Gigya API to call.
     * @param params A map containing the parameters.
     * @return A [Single] of the [GigyaApiResponse]
     */
    fun sendRequestAsSingle(type: String, params: Map<String, Any>): Single<GigyaApiResponse> =
        Single.create { emitter ->
            val callback = GigyaEmitterCallback<GigyaApiResponse>(emitter)
            // There is no try here. Single.create passes a throw from send to onError as the raw
            // exception, not as an AuthException.
            gigya.send(type, params, callback)
        }
}
