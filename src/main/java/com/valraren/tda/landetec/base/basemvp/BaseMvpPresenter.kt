package com.valraren.tda.landetec.base.basemvp

import com.valraren.tda.analytics.AnalyticsTrackerFactory
import com.valraren.tda.analytics.ScreenAnalyticsTracker
import com.valraren.tda.landetec.base.activities.ActivityContract
import com.valraren.tda.landetec.base.activities.ActivityContract2
import io.reactivex.disposables.CompositeDisposable

abstract class BaseMvpPresenter <V: ActivityContract2> : ActivityContract<V> {
    var view : V? = null

    val disposables = CompositeDisposable()
    val analytics: ScreenAnalyticsTracker by lazy { AnalyticsTrackerFactory.instance.createScreenTracker() }

    /** The screen tracker under the name dialog screens use. */
    val screenAnalyticsTracker: ScreenAnalyticsTracker
        get() = analytics

    /**
     * Throws IllegalArgumentException before attachView or after BaseMvpFragment.onDestroy clears
     * the view.
     */
    fun requireView(): V =
        requireNotNull(view) { "View must not be null. It is either not yet initialised or already destroyed." }

    fun attachView(view: V) {
        // Replaces any view already attached.
        this.view = view
    }

    fun dispose(){
        disposables.clear()
    }

    /** Called when the screen starts, after its own preparation. */
    open fun onStart() {
//        Nothing to do by default
    }

    open fun onViewDetached() {
//        Nothing to do by default
    }
}
