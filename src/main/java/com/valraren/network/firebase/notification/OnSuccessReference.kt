package com.valraren.network.firebase.notification

import io.reactivex.e0_2

/**
 * Receiver must hold an e0_2<String>; any other value fails the cast on invoke.
 */
internal class OnSuccessReference(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(value: String) {
        (receiver as e0_2<String>).onSuccess(value)
    }
}
