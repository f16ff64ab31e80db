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
}
