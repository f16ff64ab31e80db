package com.valraren.tda

import io.reactivex.functions.Consumer

/**
 * Rx consumers shared by several screens.
 */
object RxConsumers {

    /** onNext of account-event streams whose work runs in doOnNext: the event itself is ignored. */
    @JvmField
    val ACCOUNT_EVENTS: Consumer<Any?> = Consumer { }
}
