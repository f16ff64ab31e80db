package com.valraren.network.firebase.remoteConfiguration

import io.reactivex.SingleEmitter
internal class ConfigValueSuccessReference protected constructor() : (String) -> Unit {
    /**
     * Invoke casts this to SingleEmitter<String>; null or another type fails.
     */
    private var receiver: Any? = null

    override fun invoke(value: String) {
        (receiver as SingleEmitter<String>).onSuccess(value)
    }
}
