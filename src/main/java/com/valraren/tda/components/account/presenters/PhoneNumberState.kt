/*
 * Lists every state the phone number screen can show. PhoneNumberViewModel and
 * PhoneNumberResultConsumer set these through one LiveData.
 */
package com.valraren.tda.components.account.presenters

sealed class PhoneNumberState {
    data class EnableSubmit(val enabled: Boolean) : PhoneNumberState()
    object LoadingState : PhoneNumberState()
    data class ShowPhoneNumberWarning(val isPhoneValid: Boolean) : PhoneNumberState()
    object SuccessState : PhoneNumberState()
    data class OnServerError(val message: String?) : PhoneNumberState()
    object GenericErrorState : PhoneNumberState()
}
