/*
 * Write side of account events, implemented by AccountEventRelay.
 */
package com.valraren.tda.landetec.events.account

interface AccountEventSink {
    fun publish(event: AccountEvent)
}
