/*
 * Acts as both the success and the error callback of the account load: a List becomes the view
 * model's content, and anything else is treated as a Throwable whose retry reloads the details.
 */
package com.valraren.tda.components.account.accountdetails.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.functions.Consumer

internal class AccountDetailsConsumer(
    private val viewModel: AccountDetailsViewModel,
) : Consumer<Any> {
    override fun accept(t: Any) {
        if (t is List<*>) {
            viewModel.content.value = t as List<BaseViewModel>
        } else {
            viewModel.handleError(throwable = t as Throwable) {
                viewModel.loadAccountDetails()
            }
        }
    }
}
