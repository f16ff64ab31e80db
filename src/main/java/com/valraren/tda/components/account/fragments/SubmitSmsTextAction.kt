/*
 * Sends the country field's text and then the phone input's text, in that order, to the view
 * model's phone-number submission.
 */
package com.valraren.tda.components.account.fragments

internal class SubmitSmsTextAction(private val smsFragment: SmsAssistantFragment) : () -> Unit {
    override fun invoke() {
        smsFragment.viewModel.submitPhoneNumber(
            smsFragment.contentBinding.smsAssistantCountry.text.toString(),
            smsFragment.phoneInput.text.toString()
        )
    }
}
