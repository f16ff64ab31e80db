package com.valraren.network.firebase.remoteConfiguration

import io.reactivex.e0_2

internal class ConfigValueSuccessReference protected constructor() : (String) -> Unit {
    /**
     * Invoke casts this to e0_2<String>; null or another type fails.
     */
    private var receiver: Any? = null

    override fun invoke(value: String) {
        (receiver as e0_2<String>).onSuccess(value)
    }
}
