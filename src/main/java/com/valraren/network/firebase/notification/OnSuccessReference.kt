package com.valraren.network.firebase.notification

import io.reactivex.SingleEmitter
/**
 * Receiver must hold an SingleEmitter<String>; any other value fails the cast on invoke.
 */
internal class OnSuccessReference(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(value: String) {
        (receiver as SingleEmitter<String>).onSuccess(value)
    }
}
