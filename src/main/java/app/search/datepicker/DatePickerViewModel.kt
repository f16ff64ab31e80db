/*
 * Loads the search form, turns it into a calendar configuration and date-selection mode, and
 * exposes the result to the view through LiveData. fetchCalendarMode builds the Rx chain, and
 * SearchViewModelConsumer handles its subscribe, success and error events by writing back into
 * this view model's fields. updateDoneState reads calendarMode, which only the success handler
 * sets, so it must not run before a load has succeeded.
 */
package app.search.datepicker

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.date.selection.DateSelectionBase
import app.viewmodel.DisposableViewModel
import app.scheduler.SchedulerProvider
import app.analytics.dates.AnalyticsDateHolder
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.utils.SingleLiveEvent
import flightsearch.FlightSearchFunction
import flightsearch.FlightSearchRepository
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMap
class DatePickerViewModel(val interactor: FlightSearchRepository, val calendarViewConfigBuilder: CalendarConfigFactory, val analytics: AnalyticsDateHolder, val schedulerProvider: SchedulerProvider) : DisposableViewModel() {
    /**
     * Reading this before the first successful fetch throws UninitializedPropertyAccessException.
     */
    lateinit var calendarMode: DateSelectionBase
    val titleText = MutableLiveData<String>()
    val doneEnabled = MutableLiveData(false)
    val calendarViewConfig = MutableLiveData<CalendarConfig>()
    val loadingSignal = SingleLiveEvent<Boolean>()
    /**
     * Gets the season selector flag as a source only after a load succeeds; ObserverDispatcher
     * case 1 handles its values.
     */
    val modeSource = MediatorLiveData<Boolean>()
    val viewState = MutableLiveData<UiState>()

    fun fetchCalendarMode() {
        // MediatorLiveData rejects a source already added with a different observer, so any
        // earlier registration is removed before the success handler adds it again; this holds
        // when the call returns the same LiveData.
        this.modeSource.removeSource(interactor.observeSeasonSelectorEnabled())
        val repository = interactor
        val single = repository.flightSearchApi.loadSearchForm()
        val firstFunction = FlightSearchFunction(repository, 0)
        @Suppress("UNCHECKED_CAST")
        val zipWithFirstLastSelectorStatus = SingleFlatMap<Any, Any>(single, firstFunction as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
        val secondFunction = FlightSearchFunction(repository, 1)
        val scheduled = applySingleSchedulers(SingleMap(zipWithFirstLastSelectorStatus, secondFunction), schedulerProvider)
        val onSubscribe = SearchViewModelConsumer(this, 0)
        // Full-screen loading is set when the subscription starts, before any result arrives.
        val withLoading = SingleDoOnSubscribe(scheduled, onSubscribe)
        val onSuccess = SearchViewModelConsumer(this, 1)
        val onError = SearchViewModelConsumer(this, 2)
        val observer = ConsumerSingleObserver(onSuccess, onError)
        withLoading.subscribe(observer)
        // Kept in disposables so this subscription can be disposed along with the others there.
        disposables.add(observer)
    }

    fun updateDoneState() {
        // rangeComplete of the current selection decides whether Done is enabled.
        doneEnabled.setValue(calendarMode.rangeComplete)
    }
}
