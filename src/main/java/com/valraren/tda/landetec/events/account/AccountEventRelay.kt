/*
 * Broadcasts account events to observers through one publish relay and, separately, runs
 * background work when asked to handle Reset or Cleared. publish only forwards to the relay and
 * never calls handleEvent, so a caller that needs both must call both.
 */
package com.valraren.tda.landetec.events.account

import app.braze.callbacks.TaskDispatcher
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import app.countdown.booking.CountdownWidgetUpdater
import io.reactivex.Observable
import app.scheduler.SchedulerProvider

internal class AccountEventRelay(
    val loginRepository: SchedulerProvider,
    val configProvider: CountdownWidgetUpdater,
) : AccountEventSource, AccountEventSink {
    /**
     * Subscribers see only events accepted after they subscribe, and the relay never completes or
     * errors, so late observers miss earlier events.
     */
    private val eventRelay = PublishRelay.create<AccountEvent>()

    override fun getEvents(): Observable<AccountEvent> = eventRelay

    override fun publish(event: AccountEvent) {
        eventRelay.accept(event)
    }

    override fun handleEvent(event: AccountEvent) {
        when (event) {
            is AccountEvent.Reset,
            is AccountEvent.Cleared
            -> {
                // Reset and Cleared are classes, so they are matched with is; the TaskDispatcher
                // callable is wrapped in a Completable and subscribed on loginRepository's
                // schedulers, while every other event is ignored.
                io.reactivex.Completable.fromCallable(
                    TaskDispatcher(this, 5)
                ).subscribeCompletableWithScheduler(loginRepository)
            }
            else -> {}
        }
    }
}
