/*
 * Read side of account events, plus a hook reacting to one event.
 */
package com.valraren.tda.landetec.events.account

import io.reactivex.Observable

interface AccountEventSource {
    fun getEvents(): Observable<AccountEvent>
    fun handleEvent(event: AccountEvent)
}
