/*
 * Maps the Rx callbacks of a phone number update onto PhoneNumberState. callbackType decides what
 * the value means: 0 for subscribe, 1 for success, 2 for an error, and any other number for a
 * submit-enabled Boolean.
 */
package com.valraren.tda.components.account.presenters

import app.network.error.asNetworkError
import functions.ActionConsumer

class PhoneNumberResultConsumer(val owner: PhoneNumberViewModel, val callbackType: Int) : ActionConsumer<Any> {

    override fun accept(it: Any) {
        when (callbackType) {
            0 -> owner.state.value = PhoneNumberState.LoadingState
            1 -> owner.state.value = PhoneNumberState.SuccessState
            2 -> {
                val errorNew = (it as Throwable).asNetworkError()
                owner.state.value = when(errorNew.status) {
                    // Only these statuses surface the server's message; a 404, for example, falls
                    // through to GenericErrorState.
                    400, 401, 403, 408, 500 -> PhoneNumberState.OnServerError(errorNew.message)
                    else -> PhoneNumberState.GenericErrorState
                }
            }
            else ->
                owner.state.value = PhoneNumberState.EnableSubmit(it as Boolean)
        }
    }
}
