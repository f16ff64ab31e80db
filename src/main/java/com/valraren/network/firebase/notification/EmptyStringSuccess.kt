/*
 * Callback that completes its emitter with an empty string, ignoring the value it receives.
 */
package com.valraren.network.firebase.notification

import io.reactivex.SingleEmitter
internal class EmptyStringSuccess(val successCallback: SingleEmitter<in String>) : (String) -> Unit {

    override fun invoke(value: String) {
        successCallback.onSuccess("")
    }
}
