/*
 * Singleton that forwards a lifecycle's start to listener.onConfirm and its stop to
 * listener.onCancel. One listener is shared by every lifecycle it observes, and a null listener
 * means nothing happens.
 */
package com.valraren.tda.landetec.ui.views

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@StabilityInferred(parameters = 0)
object ViewLifecycleObserver : LifecycleObserver {

    var listener: ViewActionCallback? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        listener?.onConfirm()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        listener?.onCancel()
    }
}
