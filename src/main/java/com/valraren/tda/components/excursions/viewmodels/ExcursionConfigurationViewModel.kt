/*
 * Holds the state of the excursion configuration screen. Extras are read lazily from
 * SavedStateHandle into configParams, which each request uses. init observes the stored current
 * selection for the excursion, and each emission calls fetchConfiguration through consumer index
 * 5. fetchConfiguration builds a MeltemexConfigRequest, resolves it through EnabledModeDispatcher,
 * stores the currency and maps the result through ActionHandler. It then posts loading, content or
 * error to uiState and configurationModel. currencyCode, the last value requested, links the
 * selection stream to the fetch.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.dispatch6.EnabledModeDispatcher
import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigurationUIModel
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.components.meltemex.viewmodels.ViewModelStability
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.dataingestion.event.AppEventName
import com.valraren.tda.dataingestion.event.PayloadParameter
import app.error2.ErrorSource
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import app.excursions.mapping.ExcursionLabels
import pelsavan.PelsaVan
import excursions.navigation.ExcursionActionHandler
import notification.NotificationFunctions
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class ExcursionConfigurationViewModel(
    internal val repository: MeltemexRepository,
    internal val mapper: ExcursionLabels,
    private val requestBuilder: ViewModelStability,
    internal val analytics: PelsaVan,
    internal val schedulerProvider: SchedulerProvider,
    internal val globalErrorObserver: ErrorSource,
    internal val delayScheduler: Scheduler,
    val currencyMapper: CurrencyDtoMapper,
    internal val crashlyticsHandler: CrashReporter,
    internal val excursionsRepository: ExcursionActionHandler,
    private val savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    /**
     * View state representation.
     *
     * @see UiState
     */
    val uiState: SingleLiveEvent<UiState> = SingleLiveEvent()

    /**
     * This holds the last model received, including one that carries an errorState, because
     * consumer index 2 sets it before checking.
     */
    val configurationModel: MutableLiveData<ExcursionConfigurationUIModel> =
        MutableLiveData()

    internal val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Configuration access point.
     */
    val extras: ExcursionsFragmentExtras by lazy {
        // The lookup happens on first access. Because init reads configParams.excursionId, a
        // missing extra makes construction throw IllegalArgumentException.
        savedStateHandle[EXTRA_KEY]
            ?: throw IllegalArgumentException("Extras cannot be null!")
    }

    /**
     * Configuration helper data set.
     */
    val configParams: ExcursionConfigurationParams by lazy {
        // Built once. excursionId must be non-null or this throws, while the other fields may be
        // null and are passed as they are into every request.
        ExcursionConfigurationParams(
            hotelId = extras.hotelId,
            fromDate = extras.fromDate,
            toDate = extras.toDate,
            bookingRef = extras.bookingRef,
            excursionId = extras.excursionId ?: throw IllegalArgumentException("extras?.excursionId cannot be null"),
            pickupId = extras.pickupId
        )
    }

    /**
     * Set by consumer index 0 from each successful response.
     */
    var currency: Currency? = null

    /**
     * The last destination passed to fetchConfiguration. Consumer index 5 compares new selections
     * against it, and logAndLoadConfiguration sends it again.
     */
    var currencyCode: String? = null

    init {
        // Observes the stored current selection for this excursion id.
        val excursionDb = repository.dao.observeCurrentSelection(
            configParams.excursionId,
        )
        // Emissions pass through distinctUntilChanged, error logging to the crash reporter and the
        // scheduler setup. Index 5 handles values and index 6 handles errors. The subscription is
        // added to the view model's disposables.
        addDisposable(
            excursionDb.distinctUntilChanged(NotificationFunctions.errorToEmptyList)
                .logFlowableErrors(crashlyticsHandler)
                .applyFlowableSchedulers(schedulerProvider)
                .subscribe(
                    ExcursionConfigurationConsumer(this, 5),
                    ExcursionConfigurationConsumer(this, 6),
                ),
        )
    }

    /**
     * Tracks the configuration screen and loads the configuration.
     */
    fun logAndLoadConfiguration() {
        // The two events are gated by separate preference flags, so either, both or neither may be
        // sent.
        analytics.apply {
            val payload = mapOf(PayloadParameter.EXCURSION_ID to configParams.excursionId)
            if (preferencesStore.isCdsExcursionsEventsEnabled) {
                cdsEventDataTracker.trackEvent(AppEventName.ExcursionConfiguration, payload)
            }
            if (preferencesStore.isBrazeExcursionsEventsEnabled) {
                settingsStore.logCustomEvent2(
                    "tda_excursion_configuration",
                    mapOf(
                        "TDA_Brand" to marketProvider.getBrandName(),
                        "TDA_Market" to marketProvider.getMarket().name,
                        "ExcursionID" to configParams.excursionId,
                    ),
                )
            }
        }
        // This reloads with the stored currencyCode, which is null before any selection has
        // arrived. The flag is false, so it is not treated as a new selection.
        fetchConfiguration(destination = currencyCode, newCurrencySelected = false)
    }

    /**
     * Requests the excursion configuration and publishes the result
     * to [configurationModel] and [uiState].
     *
     * @param destination selection sent with the request; stored in [currencyCode].
     * @param newCurrencySelected true if the user has selected a new currency.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchConfiguration(destination: String?, newCurrencySelected: Boolean) {
        // Stored before the request, so later selection emissions are compared against this value.
        currencyCode = destination
        // The chain runs in this order. The request goes to EnabledModeDispatcher with index 4 and
        // the flag. Consumer 0 stores the currency, and ActionHandler index 2 maps the result.
        // Errors are then logged and schedulers applied. Consumer 1 shows loading on subscribe,
        // and consumer 2 or 3 handles the result. Each call adds its own subscription.
        addDisposableUnchecked(
            Single.just(
                MeltemexConfigRequest(
                    configParams.hotelId,
                    configParams.fromDate,
                    configParams.toDate,
                    destination,
                    configParams.bookingRef,
                    configParams.excursionId,
                    configParams.pickupId,
                )
            ).flatMap(
                EnabledModeDispatcher(
                    this,
                    newCurrencySelected,
                    4
                ) as io.reactivex.functions.Function<MeltemexConfigRequest, Single<MeltemexConfigModel>>
            ).doOnSuccess(
                ExcursionConfigurationConsumer(this, 0),
            ).map(
                ActionHandler(this, 2)
            ).logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(
                    ExcursionConfigurationConsumer(this, 1),
                ).subscribe(
                    ExcursionConfigurationConsumer(this, 2),
                    ExcursionConfigurationConsumer(this, 3),
                )
        )
    }

    /**
     * Tracks a user interaction event.
     */
    fun trackEvent(event: Pair<String, String?>) {
        // Forwards the event pair to analytics as it is.
        analytics.trackEvent(event)
    }

    fun showError(errorState: ErrorState) {
        // This replaces the whole uiState with an error state wrapping the given ErrorState.
        uiState.value = UiState.ErrorUiState(errorState)
    }

    fun showLoading(show: Boolean) {
        // Hiding posts a LoadingUiState with show false rather than a content state. Callers then
        // post content or an error.
        uiState.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(show))
    }

    companion object {
        /**
         * The key under which the fragment extras must be stored in SavedStateHandle.
         */
        private const val EXTRA_KEY = "excursion_fragment_extras"
    }
}
