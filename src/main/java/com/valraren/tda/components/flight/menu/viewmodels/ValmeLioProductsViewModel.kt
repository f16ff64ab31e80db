/*
 * Loads the products for one set of category extras and exposes them as LiveData. The first read
 * of productsSource asks the interactor for the products and runs that Single on the provider's
 * schedulers. It tracks progress in state and, on success, writes the list into products. A
 * failure sets a DataError with no payload. The subscription is added to the inherited
 * disposables, and later reads never reload.
 */
package com.valraren.tda.components.flight.menu.viewmodels

import app.analytics.AnalyticsEvents
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.valraren.tda.core.routes.factory.RouteNavigator
import app.valmelio.ValmeLioSource
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class ValmeLioProductsViewModel(
    internal val extras: ValmeLioCategoryExtras,
    private val interactor: ValmeLioSource,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val valmeLioAnalytics: AnalyticsEvents,
) : DisposableViewModel() {

     /**
      * Receives both the tracked progress and any DataError from the load.
      */
     val state = SingleLiveEvent<UiState>()

    /**
     * Holds no value until the first load succeeds.
     */
    val products = MutableLiveData<List<ValmeLioProductsUI>>()
    /**
     * Lazy means the request starts on the first access only. Nothing here triggers a reload
     * afterwards.
     */
    val productsSource by lazy {
        interactor.loadProducts(extras)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
            .subscribe(
                { products.value = it },
                { state.setError(ErrorState.DataError(null)) },
            )
            .let { disposables.add(it) }
        // Returned before the async result arrives, so callers must observe it rather than read
        // its value at once.
        products
    }

}
