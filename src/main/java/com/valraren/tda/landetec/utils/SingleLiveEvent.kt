package com.valraren.tda.landetec.utils

import androidx.annotation.MainThread
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valraren.utils.LoggerProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that delivers each value set on it to the observer only once.
 */
@StabilityInferred(parameters = 0)
class SingleLiveEvent<T> : MutableLiveData<T>() {

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only a warning is logged. Observers are still added, but the shared pending flag lets
        // just one of them receive each value.
        if (hasActiveObservers()) {
            LoggerProvider.getLogger().logInfo(
                TAG,
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        // Wraps the observer so a value is passed on only while pending is set.
        super.observe(owner, ObserverAdapter(this, observer, 0))
    }

    // Set for each new value and cleared once the value is delivered
    val pending = AtomicBoolean(false)

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue, because that call dispatches synchronously to active
        // observers, and they check this flag.
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
