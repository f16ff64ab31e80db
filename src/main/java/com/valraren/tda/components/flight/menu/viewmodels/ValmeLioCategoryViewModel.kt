/*
 * Loads the categories for one set of category extras and publishes them as LiveData. The first
 * read of categoriesSource calls loadCategories, which gets a Single from the interactor, applies
 * the provider's schedulers and tracks its state. On success, state is set to ContentUiState
 * before the list is written to categories. On failure, ErrorUiState is set directly. Each
 * subscription goes into the inherited disposables.
 */
package com.valraren.tda.components.flight.menu.viewmodels

import app.analytics.AnalyticsEvents
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import app.valmelio.ValmeLioSource
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class ValmeLioCategoryViewModel(
    internal val valmeLioExtras: ValmeLioCategoryExtras,
    private val interactor: ValmeLioSource,
    private val schedulerProvider: SchedulerProvider,
    internal val routerFactory: RouteNavigator,
    internal val valmeLioAnalytics: AnalyticsEvents,

) : DisposableViewModel() {

    /**
     * Written both by trackSingleState and by the explicit content and error assignments in
     * loadCategories.
     */
    val state = SingleLiveEvent<UiState>()

    val categories = MutableLiveData<List<ValmeLioCategoryUIModel>>()
    /**
     * Lazy, so only the first read triggers loadCategories. Later reads hand back the same
     * categories holder.
     */
    val categoriesSource by lazy {
        loadCategories()
        categories
    }

    /**
     * Public and repeatable: each call starts a fresh request and adds another subscription. A
     * later success overwrites the list.
     */
    fun loadCategories() {
        // The Single is kept in a local so it can be wrapped in SingleDoOnSuccess below, rather
        // than continuing the chain.
        val single = interactor.loadCategories(valmeLioExtras)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
        // Switches to the content state when the categories are emitted
        SingleDoOnSuccess(single) { state.value = UiState.ContentUiState }
            .subscribe(
                { categories.value = it },
                { state.value = UiState.ErrorUiState(ErrorState.DataError(null)) },
            )
            .let { disposables.add(it) }
    }
}
