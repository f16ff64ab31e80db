/*
 * Write side of account statuses, implemented by AccountStatusRelay.
 */
package com.valraren.tda.landetec.events.account

interface AccountStatusSink {
    fun publish(status: AccountStatus)
}
