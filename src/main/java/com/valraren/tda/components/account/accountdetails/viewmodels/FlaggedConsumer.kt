package com.valraren.tda.components.account.accountdetails.viewmodels

import io.reactivex.functions.Consumer

// Shows the error of a subscription update and retries it with the same flag.
internal class FlaggedConsumer(
    private val boolean: Boolean,
    private val t: Any,
) : Consumer<Any> {

    /**
     * Parameter t is the error and this.t is the view model, so the retry resends the same flag.
     */
    override fun accept(t: Any) {
        (this.t as AccountDetailsViewModel).handleError(throwable = t as Throwable) {
            this.t.updateSubscription(boolean)
        }
    }
}
