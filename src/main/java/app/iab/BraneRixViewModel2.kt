package app.iab

import androidx.lifecycle.MutableLiveData
import app.analytics.events2.ContentCardTracker
import app.branerix.mapping.ConfigurationUiMapper
import app.branerix.selection.SelectionResetSource
import app.hotelcheckin.response.JalbeLiaUiModel
import app.hotelcheckin.response.PriceModel
import app.scheduler.SchedulerProvider
import app.summary.SummaryStateHolder
import app.viewmodel.DisposableViewModel
import analytics.events3.DefaultAnalyticsEvent
import braze.ContentCardSource
import com.valraren.core.braze.ContentCard
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.trackFlowableState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.generic.Currency
import dalreza.JalbeLiaLoader
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Loads a holiday configuration, inserts a matching content card into it, and publishes the result
 * through uiState and stateHolder.
 */
class BraneRixViewModel2(
    internal val interactor: JalbeLiaLoader,
    internal val schedulerProvider: SchedulerProvider,
    private val selectionResetEventsSubscriber: SelectionResetSource,
    private val appBoyContentCardObserver: ContentCardSource,
    private val mapper: ConfigurationUiMapper,
    internal val analytics: DefaultAnalyticsEvent,
    private val summaryRelay: SummaryStateHolder,
    internal val routeFactory: RouteNavigator,
    private val brazeContentCardAnalytics: ContentCardTracker,
    internal val authRepository: CrashReporter,
) : DisposableViewModel() {

    // Store the price summary
    var priceSummary: PriceModel = PriceModel(0.0f, PriceType.TOTAL, Currency())

    private var subscriber: Disposable? = null
    private var observer: Disposable? = null

    val uiState = MutableLiveData<JalbeLiaUiModel>()
    val stateHolder = SingleLiveEvent<UiState>()

    /**
     * Reads the price from the last successful load. Before any load it is 0.0 with
     * PriceType.TOTAL.
     */
    fun getConfigurationExtras(packageId: String?, title: String?, subtitle: String?): JalbeLiaExtras {
        val priceTypeValue = priceSummary.priceType.value
        val price = priceSummary.priceValue
        return JalbeLiaExtras(
            elementId = title,
            roomIndex = subtitle,
            packageId = packageId,
            currentPriceType = priceTypeValue,
            initialTotalPrice = price
        )
    }

    /**
     * Extras for the configuration screens opened from a card: the package, the card's element
     * and room index, and the price of the last successful load.
     */
    fun buildExtras(packageId: String?, elementId: String?, roomIndex: String?): JalbeLiaExtras =
        JalbeLiaExtras(
            elementId = elementId,
            roomIndex = roomIndex,
            packageId = packageId,
            currentPriceType = priceSummary.priceType.value,
            initialTotalPrice = priceSummary.priceValue
        )

    /**
     * Loads the package configuration and merges it with the content cards.
     */
    fun loadPackageConfig(packageId: String, promoCode: String?, forceRefresh: Boolean) {
        val initialPackageId = packageId
        // A changed occupancy makes cached data stale, so the summary is cleared and a refresh is
        // forced whatever forceRefresh says. The occupancy has changed when the held summary
        // belongs to another package.
        val isChangeOccupancy = summaryRelay.hasSummaryBooking() &&
            summaryRelay.summaryRelay.value?.response?.packageInfo?.packageId != initialPackageId

        // If changing occupancy, clear summary and force refresh
        val effectiveRefresh = if (isChangeOccupancy) {
            summaryRelay.clearSummary()
            true
        } else {
            forceRefresh
        }
        // A refresh loads and stores the package first; the stored selection is then observed and
        // mapped with the price type from the filters.
        val refresh = if (effectiveRefresh) {
            interactor.loadConfiguration(
                packageId = initialPackageId,
                promoCode = promoCode,
                shouldMapOriginalResponse = true
            ).ignoreElement()
        } else {
            Completable.complete()
        }
        val config = refresh
            .andThen(interactor.configurationRepository.dao.observeCurrentSelection())
            .switchMap { selection -> interactor.observeConfiguration(selection) }

        // Each configuration (a changed room, board or flight stores a new one) is merged with the
        // latest content-card list. Nothing is emitted until both sources have produced a value.
        this.subscriber?.dispose()
        val subscriber = Flowable
            .combineLatest(
                config,
                appBoyContentCardObserver.getContentCardsFlowable(),
                BiFunction { braneRix: Pair<JalbeLiaUiModel, PriceModel>, contentCards: List<ContentCard> ->
                    mergeContentCards(braneRix.first, braneRix.second, contentCards)
                }
            )
            .logFlowableErrors(authRepository)
            .applyFlowableSchedulers(schedulerProvider)
            .trackFlowableState(stateHolder)
            .subscribe(::onLoaded, ::onError)

        // Registered so the stream is disposed together with the view model.
        addDisposable(subscriber)
        this.subscriber = subscriber
    }

    internal fun mergeContentCards(
        uiModel: JalbeLiaUiModel,
        priceModel: PriceModel,
        contentCards: List<ContentCard>,
    ): Pair<JalbeLiaUiModel, PriceModel> {

        val analyticsName = mapper.resourceProvider.findCardAbTest(
            contentCards,
            R.string.module_config_name_holiday_configuration
        )
        val contentCard = mapper.resourceProvider.findCardUiModel(
            contentCards,
            R.string.module_config_name_holiday_configuration)
        val data = uiModel.data.toMutableList()
        // add(1, …) would throw on an empty list, so a card is inserted only when there is data.
        // It goes after the first item.
        if (data.isNotEmpty() && contentCard != null) {
            data.add(1, contentCard)
        }

        val braneRixUiModel = JalbeLiaUiModel(
            data = data,
            footer = uiModel.footer,
        )
        // The shown event fires on every merge, with the inserted card's title, or with a null
        // title when no card was added.
        braneRixUiModel.data.find { it is ContentCardUiModel }?.let {
            val title = (it as ContentCardUiModel).title
            brazeContentCardAnalytics.trackContentCardShown(
                contentCard = title,
                brazeAbTest = analyticsName)
        } ?: brazeContentCardAnalytics.trackContentCardShown(
            contentCard = null,
            brazeAbTest = analyticsName)

        return braneRixUiModel to priceModel
    }

    /**
     * Handles the loaded package configuration.
     * This method triggers when the package configuration is successfully loaded.
     */
    internal fun onLoaded(
        configWithContentCards: Pair<JalbeLiaUiModel, PriceModel>
    ) {
        val (config, priceModel) = configWithContentCards
        // An empty configuration counts as a data error. uiState is left as it was.
        if (config.data.isEmpty()) {
            stateHolder.value = UiState.ErrorUiState(ErrorState.DataError())
        } else {
            stateHolder.value = UiState.ContentUiState
            uiState.value = config
        }
        // Stored even when the data is empty, so getConfigurationExtras uses the newest price.
        priceSummary = priceModel
    }

    /**
     * Handles any errors that occur while loading the package configuration.
     * This method triggers when an error occurs while loading the package configuration.
     */
    internal fun onError(error: Throwable) {
        // Every failure maps to the same CodeError, whatever the cause.
        stateHolder.value = UiState.ErrorUiState(ErrorState.CodeError(1))
    }

    /**
     * The content-card source is released when the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        appBoyContentCardObserver.onDestroy()
    }
}
