/*
 * Starts a Gigya password reset with a copy of params when invoked and reports its outcome to the
 * given SingleEmitter through GigyaLoginEmitterCallback.
 */
package com.valraren.authentication.gigya

import com.gigya.android.sdk.api.GigyaApiResponse
import io.reactivex.SingleEmitter

private class ForgotPasswordAction(
    private val owner: GigyaAuthClient,
    private val params: Map<String, Any>
) : Function1<SingleEmitter<GigyaApiResponse>, Unit> {

    override fun invoke(emitter: SingleEmitter<GigyaApiResponse>) {
        owner.gigya.forgotPassword(params.toMap(), GigyaLoginEmitterCallback(emitter))
    }
}
