/*
 * Turns lifecycle events into a stream of session states for SessionStateProvider consumers. Each
 * annotated callback pushes one state into a shared BehaviorRelay, and observeSession exposes that
 * relay, so a new subscriber first receives the latest state. The callbacks only fire once this
 * observer is registered on a lifecycle. Until ON_CREATE arrives, the relay is empty and
 * subscribers receive nothing.
 */
package com.valraren.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.session3.SessionState
import app.session3.SessionStateProvider
import java.util.Date

class ApplicationLifecycleObserver(
    private val lastActiveDate: Date?
) : LifecycleObserver, SessionStateProvider {
    private val stateRelay = BehaviorRelay.create<SessionState>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The first state is Idle when no last active date was supplied, and Ready otherwise.
        if (lastActiveDate == null) {
            stateRelay.accept(SessionState.Idle)
        } else {
            stateRelay.accept(SessionState.Ready)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        stateRelay.accept(SessionState.Failed)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        stateRelay.accept(SessionState.Loading)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stateRelay.accept(SessionState.Expired)
    }

    override fun observeSession(): Flowable<SessionState> {
        // DROP discards states that a slow subscriber cannot take yet.
        return stateRelay.toFlowable(BackpressureStrategy.DROP)
    }
}
