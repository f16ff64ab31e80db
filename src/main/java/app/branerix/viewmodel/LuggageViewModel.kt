/*
 * Drives a luggage selection screen. loadSelection reads the stored package, maps it through the
 * interactor into UI models, and publishes items, a price label and a view state through LiveData.
 * submitSelection sends the chosen items back. Loading caches the post data, currency and selected
 * items that submission and price formatting later read, so a successful load must come before a
 * submit. Assigning currentTotalPrice reformats priceText through a delegated observer, and every
 * subscription is kept in disposables.
 */
package app.branerix.viewmodel

import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import analytics.events2.DefaultAnalyticsEvent
import app.branerix.selection.ErrorStateMapper
import app.holidays.config.PriceFormatter
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.jalbelia.helpers.GroupSelectedItem
import com.valraren.tda.components.jalbelia.luggage.uimodels.JalbeLiaLuggageUiModel
import com.valraren.tda.components.jalbelia.luggage.uimodels.LuggageCollapsibleContentUIModel
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.generic.Currency
import branerix.mappers.BraneRixMapperSet
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import postdata.PostDataBody
import app.dispatch3.CallbackDispatcher
import branerix.mappers.ConfigFunction
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.data.models.response.jalbelia.ChangeFlightsExtrasRequest
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import highlights3.RxStepDispatcher
import holiday.luggage.JalbeLiaLuggageDataModel
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.valraren.network.models.response.jalbelia.flight.FlightExtraOptionsResponse

class LuggageViewModel(
    internal val luggageState: DefaultAnalyticsEvent,
    private val basePrice: Float,
    private val priceType: PriceType,
    internal val priceFormatter: PriceFormatter,
    private val luggageInteractor: BraneRixMapperSet,
    private val errorMapper: ErrorStateMapper,
    internal val screenTracker: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val iabRoutes: IabBuilder,
    private val fontFormatter: HtmlTextFormatter,
    private val authSession: CrashReporter
) : DisposableViewModel() {

    /**
     * Post data from the last successful load; while it is null, submitSelection does nothing.
     */
    private var section: PostDataBody? = null
    /**
     * Set on a successful load, and it must be assigned before currentTotalPrice, because the
     * price observer reads it.
     */
    internal lateinit var currency: Currency
    internal val viewState = MutableLiveData<UiState>()
    /**
     * Cached UI models from the last load that was shown; while this list is empty, loadSelection
     * fetches again.
     */
    internal var currentItems: ArrayList<BaseViewModel> = arrayListOf()
    internal val items = MutableLiveData<List<BaseViewModel>>()
    internal val priceLabel = MutableLiveData<Spanned>()
    internal val priceText = MutableLiveData<String>()
    internal var selectedItems: ArrayList<GroupSelectedItem> = ArrayList()
    private val priceObserver = PriceObserver(0.0f)
    /**
     * Every assignment, even of an equal value, runs PriceObserver.afterChange and sets priceText;
     * the initial 0.0f is not formatted until the first assignment.
     */
    internal var currentTotalPrice: Float by priceObserver
    
    @Suppress("UNCHECKED_CAST")
    fun loadSelection(
        selectedItems: List<GroupSelectedItem>?,
        totalPrice: Float,
        isRepriceForAllTabsFailed: Boolean
    ) {
        // Only the first load, or a load after one that left the cache empty, reads the
        // repository; otherwise the selectedItems and totalPrice arguments are ignored and only
        // the view state is set.
        if (currentItems.isEmpty()) {
            luggageInteractor.configRepository.getStoredPackage()
                .flatMap(ConfigFunction(luggageInteractor, 0) as Function<JalbeLiaSelectionEntity, SingleSource<FlightExtraOptionsResponse>>)
                .map(RxStepDispatcher(luggageInteractor, selectedItems, 3) as Function<FlightExtraOptionsResponse, JalbeLiaLuggageDataModel>)
                .doOnSuccess { data ->
                    val goToIabPressed = data.uiModel.filterIsInstance<LuggageCollapsibleContentUIModel>().firstOrNull()?.moreInfoHtml.orEmpty()
                    // The label comes from the moreInfoHtml of the first collapsible content
                    // model; when there is none, an empty string is formatted.
                    priceLabel.postValue(fontFormatter.toSpanned(goToIabPressed))
                }
                .logSingleErrors(authSession)
                .applySingleSchedulers(screenTracker)
                .doOnSubscribe {
                    // Shows full-screen loading as soon as the chain is subscribed.
                    viewState.postValue(
                        UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
                    )
                }
                .subscribe(
                    { data ->
                        val luggage = data.uiModel

                        // Saved so that submitSelection can send it with the chosen items.
                        section = data.postData
                        currency = data.currency

                        // The caller's totalPrice applies only when it passes selected items; for
                        // example, null items with a basePrice of 120f set 120f, which is then
                        // formatted into priceText.
                        currentTotalPrice = if (selectedItems.isNullOrEmpty()) {
                            basePrice
                        } else {
                            totalPrice
                        }

                        // Runs before the empty and failed checks, so selectedItems reflects this
                        // load even when the items are not shown.
                        updateSelectedItems(luggage)
                        when {
                            luggage.isEmpty() -> {
                                // An empty result shows a data error even when
                                // isRepriceForAllTabsFailed is true, because this branch is
                                // checked first; neither error branch fills currentItems, so the
                                // next call fetches again.
                                viewState.setValue(UiState.ErrorUiState(ErrorState.DataError(null)))
                            }
                            isRepriceForAllTabsFailed -> {
                                viewState.setValue(UiState.ErrorUiState(ErrorState.EmptyError()))
                            }
                            else -> {
                                currentItems = luggage.toMutableList() as ArrayList<BaseViewModel>
                                // setValue updates synchronously and must run on the main thread,
                                // unlike the postValue calls used in the other callbacks.
                                items.setValue(currentItems)
                                viewState.setValue(UiState.ContentUiState)
                            }
                        }
                    },
                    { error ->
                        errorMapper.postError(
                            throwable = error,
                            state = ErrorState.NetworkFailure(error.asNetworkError()),
                            liveData = viewState
                        )
                    }
                )
                .let { disposables.add(it) }
        } else {
            when {
                isRepriceForAllTabsFailed -> viewState.setValue(UiState.ErrorUiState(ErrorState.EmptyError()))
                else -> viewState.setValue(UiState.ContentUiState)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submitSelection() {
        // Without post data from a successful load, the whole submit silently does nothing.
        section?.let { postData ->
            luggageInteractor.configRepository.getSessionId()
                .flatMap(CallbackDispatcher(luggageInteractor, selectedItems, postData, 19) as Function<String, SingleSource<ChangeFlightsExtrasRequest>>)
                .flatMap(ConfigFunction(luggageInteractor, 1) as Function<ChangeFlightsExtrasRequest, SingleSource<ConfigurationPackage>>)
                .flatMapCompletable(ConfigFunction(luggageInteractor, 2) as Function<ConfigurationPackage, CompletableSource>)
                .logCompletableErrors(authSession)
                .applyCompletableSchedulers(screenTracker)
                .doOnSubscribe {
                    // Loading is shown on subscribe. Success returns to the content state, and any
                    // error, except the status that ErrorStateMapper treats specially, shows an
                    // empty error.
                    viewState.postValue(
                        UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
                    )
                }
                .subscribe(
                    { viewState.postValue(UiState.ContentUiState) },
                    { error ->
                        errorMapper.postError(
                            throwable = error,
                            state = ErrorState.EmptyError(),
                            liveData = viewState
                        )
                    }
                )
                .let { disposables.add(it) }
        }
    }

    /**
     * Replaces the whole selection: it clears the list, then keeps one GroupSelectedItem per
     * selected JalbeLiaLuggageUiModel and skips other model types; for example, three luggage
     * models with two selected give two items.
     */
    internal fun updateSelectedItems(luggages: List<BaseViewModel>) {
        selectedItems.clear()
        luggages.filterIsInstance<JalbeLiaLuggageUiModel>()
            .forEach { luggage ->
                if (luggage.selected) {
                    val selectedItem = GroupSelectedItem(
                        code = luggage.elementId,
                        groupCode = luggage.groupId,
                        paxId = luggage.paxId
                    )

                    selectedItems.add(selectedItem)
                }
            }
    }

    private inner class PriceObserver(
        initialValue: Float
    ) : ObservableProperty<Float>(initialValue) {

        /**
         * Formats with the lateinit currency, so assigning the price before currency is set
         * throws; because it uses setValue, the assignment must happen on the main thread.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            priceText.setValue(priceFormatter.formatPriceText(newValue, priceType, currency))
        }
    }

    companion object
}
