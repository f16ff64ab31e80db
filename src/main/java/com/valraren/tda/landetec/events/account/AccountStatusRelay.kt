/*
 * Passes account statuses through a publish relay: publish reaches only observers subscribed at
 * that moment, and earlier statuses are not replayed.
 */
package com.valraren.tda.landetec.events.account

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class AccountStatusRelay : AccountStatusSource, AccountStatusSink {
    private val statusRelay = PublishRelay.create<AccountStatus>()

    override fun getStatuses(): Observable<AccountStatus> = statusRelay

    override fun publish(status: AccountStatus) {
        statusRelay.accept(status)
    }
}
