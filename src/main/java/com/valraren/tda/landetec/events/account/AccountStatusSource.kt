/*
 * Read side of account statuses, implemented by AccountStatusRelay.
 */
package com.valraren.tda.landetec.events.account

import io.reactivex.Observable

interface AccountStatusSource {
    fun getStatuses(): Observable<AccountStatus>
}
