/*
 * Loads the details of one product and exposes them to the UI as LiveData. The first read of
 * detailsSource asks the interactor for the details of the paired product and category extras. It
 * runs that Single on the provider's schedulers, tracks its progress in state, and writes the
 * result into details. Later reads return the same details holder without loading again. The
 * subscription goes into the inherited disposables.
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
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.flight.menu.models.ProductDetailsUiModel
import app.valmelio.ProductDetailsSource
import app.remoteconfig2.FeatureSwitches
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class ProductDetailsViewModel(
    private val extrasPair: Pair<ValmeLioProductExtras, ValmeLioCategoryExtras>,
    private val interactor: ProductDetailsSource,
    private val schedulerProvider: SchedulerProvider,
    internal val valmeLioAnalytics: AnalyticsEvents,
    internal val featureSwitches: FeatureSwitches,
) : DisposableViewModel() {

    /**
     * Receives the load's progress from trackSingleState, and a DataError with no payload if the
     * load fails.
     */
    val state = SingleLiveEvent<UiState>()

    /**
     * Stays empty until the first read of detailsSource has started a load and that load has
     * succeeded.
     */
    val details = MutableLiveData<ProductDetailsUiModel>()
    /**
     * Kotlin's lazy runs this block once, on first access, so reading detailsSource again never
     * starts a second request.
     */
    val detailsSource by lazy {
        val productExtras = extrasPair.first
        val categoryExtras = extrasPair.second
        // The first element of the pair carries the product extras and the second carries the
        // category extras, in the order loadProductDetails takes them.
        interactor.loadProductDetails(productExtras, categoryExtras)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
            .subscribe(
                { details.value = it },
                { state.setError(ErrorState.DataError(null)) },
            )
            .let { disposables.add(it) }
        // Returns the holder itself, which is still empty at this point, so callers observe it and
        // are notified when the async result arrives.
        details
    }

}
