/*
 * Gives lifecycle observers a shared disposable container that is emptied whenever the owner
 * stops, ending the subscriptions added to it.
 */
package com.valraren.tda.core.activityresult

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
abstract class ActivityResultObserver : DefaultLifecycleObserver {

    val disposables = CompositeDisposable()

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        disposables.clear()
    }
}
