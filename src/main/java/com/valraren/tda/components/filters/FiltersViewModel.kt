/*
 * Holds the filters screen's state, items and hasMore as live data and fills them from RxJava
 * Singles. loadFilterItems fetches items through the interactor, while selection and checkbox
 * clicks recompute the list from the current items through CallbackDispatcher. Each stream gets a
 * FilterStateConsumer pair for success and error, with codes matching the cases in that class, and
 * its observer is kept in the view model's disposables.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.MutableLiveData
import app.scheduler.SchedulerProvider
import app.search.analytics.FilterAnalytics
import app.viewmodel.DisposableViewModel
import app.dispatch3.CallbackDispatcher
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.data.auth.CrashReporter

class FiltersViewModel(
    val interactor: FiltersInteractor,
    val schedulerProvider: SchedulerProvider,
    val uiFilterModelMapper: FilterStateHelper,
    val analytics: FilterAnalytics,
    val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Has no value until loadFilterItems first subscribes; the selection handlers never change it
     * on success.
     */
    val state = MutableLiveData<ViewState>()

    val items = MutableLiveData<List<BaseFilterModel>>()

    val hasMore = MutableLiveData<Boolean>()

    fun loadFilterItems(
        type: Int,
        savedFilters: List<String>?
    ) {
        val observer = io.reactivex.internal.observers.ConsumerSingleObserver(
            FilterStateConsumer(this, 3),
            FilterStateConsumer(this, 4)
        )
        // The doOnSubscribe consumer sets Loading when the subscription starts, before the result
        // arrives and sets Loaded with the list or Error.
        io.reactivex.internal.operators.single.SingleDoOnSubscribe(
            interactor.loadFilters(type, savedFilters)
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider),
            FilterStateConsumer(this, 2)
        ).subscribe(observer)
        disposables.add(observer)
    }

    fun onItemSelected(newSelectedItemId: String) {
        // When no items have been loaded yet the click is ignored and nothing is subscribed.
        items.value?.let { itemsList ->
            val observer = io.reactivex.internal.observers.ConsumerSingleObserver(
                FilterStateConsumer(this, 0),
                FilterStateConsumer(this, 1)
            )
            // On success the list and hasMore are replaced while state keeps its current value;
            // failures set Error.
            io.reactivex.internal.operators.single.SingleCreate(CallbackDispatcher(this, newSelectedItemId, itemsList, 13))
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .subscribe(observer)
            addDisposable(observer)
        }
    }

    fun onCheckBoxClicked(checkBoxItemModel: CheckBoxItemModel) {
        items.value?.let { itemsList ->
            val observer = io.reactivex.internal.observers.ConsumerSingleObserver(
                FilterStateConsumer(this, 5),
                FilterStateConsumer(this, 6)
            )
            io.reactivex.internal.operators.single.SingleCreate(CallbackDispatcher(this, checkBoxItemModel, itemsList, 14))
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .subscribe(observer)
            addDisposable(observer)
        }
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Loaded : ViewState()
        object Error : ViewState()
        object Loading : ViewState()
    }
}
