package com.valraren.tda.landetec.events.account

import annotations.ApiAnnotation
import app.countdown.booking.CountdownWidgetUpdaterFactory
import app.scheduler.DefaultSchedulerProvider

object AccountEvents {
    /**
     * A single relay backs both eventSource and eventSink, so events published through the sink
     * appear on the source. It is built on first access and, with Kotlin's default synchronized
     * lazy, only once.
     */
    private val lazyEventRelay: Lazy<AccountEventRelay> = lazy {
        AccountEventRelay(
            DefaultSchedulerProvider(),
            CountdownWidgetUpdaterFactory.createUpdater(),
        )
    }
    private val lazyStatusRelay = lazy { AccountStatusRelay() }

    /**
     * JvmStatic lets Java callers use a static getter.
     */
    @ApiAnnotation
    @JvmStatic
    val eventSource: AccountEventSource
        get() = lazyEventRelay.value

    @ApiAnnotation
    @JvmStatic
    val eventSink: AccountEventSink
        get() = lazyEventRelay.value

    /**
     * One relay is both the account status source and its sink, so statuses published through it
     * reach its observers. Built on first access.
     */
    @JvmStatic
    val statusRelay: AccountStatusRelay
        get() = lazyStatusRelay.value
}
