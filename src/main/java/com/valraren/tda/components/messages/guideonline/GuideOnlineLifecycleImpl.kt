/*
 * Connects the guide online state stream to a toggle listener. bind logs errors to the crash
 * reporter, applies the schedulers and forwards each Boolean to onToggled. The subscription goes
 * into the caller's CompositeDisposable, so clearing that disposable stops the forwarding. clear
 * does not touch that subscription; it disposes the state source's own pending work.
 */
package com.valraren.tda.components.messages.guideonline

import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.data.auth.CrashReporter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import app.listener.ToggleListener
import app.scheduler.SchedulerProvider

class GuideOnlineLifecycleImpl(
    val repository: ToggleListener,
    val guideOnlineUpdateObserver: GuideOnlineStateSource,
    val scheduler: SchedulerProvider,
    val userSession: CrashReporter
) : GuideOnlineLifecycle {

    override fun bind(compositeDisposable: CompositeDisposable) {
        val observable =
            guideOnlineUpdateObserver.observeState().logObservableErrors(userSession).applyObservableSchedulers(scheduler)
        compositeDisposable.add(
            observable.subscribe({ repository.onToggled(it) }, TdaConsumers.consumeOnError)
        )
    }

    override fun clear() {
        guideOnlineUpdateObserver.dispose()
    }
}
