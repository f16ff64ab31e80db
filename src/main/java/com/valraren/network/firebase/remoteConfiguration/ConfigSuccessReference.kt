package com.valraren.network.firebase.remoteConfiguration

import io.reactivex.SingleEmitter
internal class ConfigSuccessReference protected constructor() : (String) -> Unit {
    /**
     * Must hold an SingleEmitter<String> before invoke, or the cast fails.
     */
    private var receiver: Any? = null
    override fun invoke(value: String) {
        (receiver as SingleEmitter<String>).onSuccess(value)
    }
}
