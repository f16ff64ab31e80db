package com.valraren.network.firebase.notification

import io.reactivex.e0_2

internal class EmptyStringSuccess(val successCallback: e0_2<String>) : (String) -> Unit {

    /**
     * The incoming value is ignored; the callback always receives an empty string.
     */
    override fun invoke(value: String) {
        successCallback.onSuccess("")
    }
}
