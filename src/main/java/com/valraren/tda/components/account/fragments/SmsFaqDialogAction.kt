/*
 * Builds a FAQ dialog that can't be cancelled, from string keys and an HTML message taken from the
 * fragment's arguments, shows it, and then logs the sms_faq screen.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.utils.HtmlTextConverter
import dialog.DialogModel2
import app.dialogs.DialogParams

internal class SmsFaqDialogAction(private val smsFragment: SmsAssistantFragment) : () -> Unit {
    override fun invoke() {
        // requireArguments throws if the fragment has no arguments. A missing SMS_FAQ_MESSAGE
        // falls back to an empty string before the HTML conversion.
        smsFragment.dialogBuilder.buildDialog(
            DialogModel2(
                DialogParams(
                    "authentication_SMS_Assistant_FAQ",
                    "",
                    "authentication_SMS_Assistant_FAQ_close",
                    "",
                    HtmlTextConverter
                        .toSpanned(smsFragment.requireArguments().getString("SMS_FAQ_MESSAGE", ""))
                ),
                cancelable = false,
            )
        )
        smsFragment.dialogBuilder.show()

        smsFragment.viewModel.accountAnalytics.trackScreen("sms_faq")
    }
}
