/*
 * Drives the stopover flight selection: it loads the flight options for the current card's
 * elementId and sends a change request for the chosen option with the selected passengers. It also
 * keeps a formatted price text in step with the total price. Stream callbacks are objects built
 * with a kind number, and FlightViewModelConsumer's kinds set the loading flag and UiState that
 * this class reads. cardModel is the shared anchor. Its elementId keys both requests, and when
 * kind 4 replaces it, the total price is adjusted against the previous card.
 */
package com.valraren.tda.components.jalbelia.flights.viewmodels

import analytics3.AnalyticsEventTracker
import androidx.lifecycle.MutableLiveData
import app.dispatch6.ReservationDataConsumer
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.jalbelia.flights.mappers.MapperMarker
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.generic.Currency
import app.branerix.selection.ErrorStateMapper
import app.elsaza.BraneRixFlightOptionsTabContainer
import app.elsaza.BraneRixFlightTabUiModel
import app.branerix.flights.FlightOptionsMapper
import app.branerix.flights.ConfigStepFunction
import app.dispatch3.CallbackDispatcher
import com.valraren.network.models.request.jalbelia.flight.ChangeFlightsRequest
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.holidays.config.AssignedPax
import app.holidays.config.PriceFormatter
import app.scheduler.SchedulerProvider
import jalbelia.events.JalbeLiaSectionSource
import app.viewmodel.DisposableViewModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BraneRixStopoverViewModel(
    internal val basePrice: Float,
    val priceType: PriceType,
    internal val schedulerProvider: SchedulerProvider,
    private val interactor: FlightOptionsMapper,
    internal val analytics: AnalyticsEventTracker,
    val priceFormatter: PriceFormatter,
    val errorHandler: ErrorStateMapper,
    internal val braneRixFlightSelectedItemSubscriber: JalbeLiaSectionSource,
    private val mapper: MapperMarker,
    internal val session: CrashReporter,
) : DisposableViewModel() {

    var pending = false
    /**
     * loadFlights does nothing while this is true. FlightViewModelConsumer kinds 0 and 2 set it on
     * subscribe, and kind 3 clears it on a load error.
     */
    var loading = false
    internal var selectedIndex = -1
    internal var stopovers = listOf<BraneRixFlightOptionsTabContainer>()
    internal var currency = Currency()
    /**
     * Sent with the change request. When null, kind 4 counts one passenger for price differences.
     */
    var passengers: List<AssignedPax>? = null
    val state = MutableLiveData<UiState>()
    val flights = MutableLiveData<List<BraneRixFlightTabUiModel>>()
    val currentPriceText = MutableLiveData<String>()
    /**
     * Kind 4 replaces this value. Before replacing it, kind 4 reads the old card's price and price
     * type to update currentTotalPrice.
     */
    val cardModel: MutableLiveData<BaseJalbeLiaSectionCardUiModel> = MutableLiveData()

    /**
     * The initial value does not trigger afterChange, so no price text is posted until the first
     * assignment.
     */
    private val totalPriceResolver = TotalPriceObservable(
        initial = 0f,
        viewModel = this
    )
    /**
     * Every assignment posts new price text, even one with an unchanged value, because
     * ObservableProperty's afterChange does not compare old and new.
     */
    var currentTotalPrice: Float by totalPriceResolver

    /**
     * Loads with a restore action that does nothing.
     */
    fun load() {
        loadFlights {}
    }

    /**
     * restore is handed to the success consumer together with the view model. The id is read once
     * here, so a card change made after the call does not affect this request.
     */
    fun loadFlights(restore: () -> Unit) {
        if (!loading) {
            val id: String = cardModel.value?.elementId ?: ""
            addDisposableUnchecked(
                // The flight options of the stored package, with the card's option marked.
                interactor.repository.requestWithIds()
                    .map { response -> interactor.mapFlightOptions(response, id) }
                    .logSingleErrors(session)
                    .applySingleSchedulers(schedulerProvider)
                    .doOnSubscribe(FlightViewModelConsumer(this, 2))
                    .subscribe(
                        ReservationDataConsumer(this, restore, 26),
                        FlightViewModelConsumer(this, 3)
                    )
            )
        }
    }

    /**
     * Uses postValue, so this can be called from any thread. currency is read at call time, and a
     * later currency change only shows up at the next price change.
     */
    fun updatePriceText(currentPrice: Float) {
        currentPriceText.postValue(
            priceFormatter.formatPriceText(
                price = currentPrice,
                priceType = priceType,
                currency = currency
            )
        )
    }

    fun reload() {
        // The id and the passenger list are captured here, so the request uses the values present
        // at the moment of the call.
        val id: String = cardModel.value?.elementId ?: ""
        val selectedPassengers = passengers
        // Unlike loadFlights, this does not check loading. Subscribing sets loading to true
        // through kind 0.
        // The change request for the option and passengers is sent with the session id, and
        // the changed configuration is stored.
        @Suppress("UNCHECKED_CAST")
        val chooseFlightOption = interactor.repository.getSessionId()
            .flatMap(CallbackDispatcher(interactor, id, selectedPassengers, 18) as Function<String, SingleSource<ChangeFlightsRequest>>)
            .flatMap(ConfigStepFunction(interactor, 0) as Function<ChangeFlightsRequest, SingleSource<ConfigurationPackage>>)
            .flatMapCompletable(ConfigStepFunction(interactor, 1) as Function<ConfigurationPackage, CompletableSource>)
        // Errors are logged to session before the schedulers are applied. On failure, kind 1 posts
        // an empty error state, and on success, kind 22 of CallbackRunner runs.
        compositeDisposable.add(chooseFlightOption
            .logCompletableErrors(session)
            .applyCompletableSchedulers(schedulerProvider)
            .doOnSubscribe(FlightViewModelConsumer(this, 0))
            .subscribe(
                CallbackRunner(this, 22),
                FlightViewModelConsumer(this, 1)
            )
        )
    }

    /** Refreshes the price text whenever the total price changes. */
    class TotalPriceObservable(
        initial: Float,
        private val viewModel: BraneRixStopoverViewModel,
    ) : ObservableProperty<Float>(initial) {
        /**
         * Runs after each set of currentTotalPrice and formats the new value with the current
         * priceType and currency.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            viewModel.updatePriceText(newValue)
        }
    }
}
