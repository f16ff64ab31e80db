package com.valraren.network.firebase.remoteConfiguration

import io.reactivex.e0_2

internal class ConfigSuccessReference protected constructor() : (String) -> Unit {
    /**
     * Must hold an e0_2<String> before invoke, or the cast fails.
     */
    private var receiver: Any? = null
    override fun invoke(value: String) {
        (receiver as e0_2<String>).onSuccess(value)
    }
}
