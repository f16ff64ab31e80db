/*
 * Drives the excursion summary screen through a single state flow that starts in loading. On
 * creation it subscribes to discount events and loads the summary. The interactor fetches checkout
 * info and price, the repository supplies interface elements, and the mapper combines them into
 * the UI model. Any failure in that load becomes a network error state. A valid discount code
 * event replaces the model, shows a promo banner and sends the analytics events again. Summary
 * data and price values are read lazily from the saved state extras, which must be present or
 * construction fails.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.analytics.CdsRequest
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.mappers.MeltemexSummaryMapper
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel
import com.valraren.tda.components.meltemex.interactor.MeltemexSummaryInteractor
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.event.AppEventName
import com.valraren.tda.dataingestion.event.PayloadParameter
import app.meltemex.discount.DiscountEvent
import app.meltemex.discount.DiscountEventsSource
import app.meltemex.discount.DiscountNavigation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import pelsavan.PelsaVan
import excursions.navigation.ExcursionActionHandler
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

@Suppress("INAPPLICABLE_JVM_NAME")
@SuppressWarnings("TooManyFunctions", "LongParameterList")
class ExcursionSummaryViewModel @Inject constructor(
    private val interactor: MeltemexSummaryInteractor,
    internal val analytics: PelsaVan,
    private val schedulerProvider: SchedulerProvider,
    internal val excursionNavigationHandler: ExcursionActionHandler,
    internal val cartIdProvider: DiscountNavigation,
    private val excursionDiscountEvensObserver: DiscountEventsSource,
    private val stringProvider: StringProvider,
    private val configRepository: MeltemexRepository,
    private val excursionSummaryMapper: MeltemexSummaryMapper,
    crashReporter: CrashReporter,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    /**
     * Read during construction. A missing entry makes requireNotNull throw
     * IllegalArgumentException with errorMessage, so the view model cannot be created without
     * these extras.
     */
    internal val fragmentExtras: ExcursionsFragmentExtras =
        requireNotNull(
            savedStateHandle.get<ExcursionsFragmentExtras>("excursion_fragment_extras")
        ) { errorMessage }

    companion object {
        private const val errorMessage = "Missing required EXCURSION_FRAGMENT_EXTRAS in " +
            "Excursion Summary screen!"
    }

    /**
     * The currency code and symbol of the extras; null when missing. Unlike meltemexSummaryData,
     * these never throw. The symbol is removed from a price label to get the amount.
     */
    private val totalPriceCurrency by lazy(ExtrasDataProviderD(this))
    private val totalPriceAmount by lazy(ExtrasDataProviderE(this))

    /**
     * Built on first access, which happens inside the launched load or tracking code, so a failure
     * there is caught by their runCatching rather than in the constructor.
     */
    private val meltemexSummaryData: MeltemexSummaryData by lazy(MeltemexSummaryDataProvider(this))

    /**
     * Passed only to the load coroutine, so exceptions that escape runCatching there also end in
     * handleError.
     */
    @VisibleForTesting
    internal val coroutineExceptionHandler =
        ExceptionHandler(crashReporter.errorLogger, this)

    private val mutableUiState: MutableStateFlow<ExcursionSummaryState> =
        MutableStateFlow(
            value = ExcursionSummaryState(isLoading = true)
        )
    val uiState: StateFlow<ExcursionSummaryState> = mutableUiState

    /**
     * Runs after mutableUiState is initialized because both the subscription and the load write to
     * it. Moving this block above that property would make them touch an uninitialized field.
     */
    init {
        excursionDiscountEvensObserver.events.applyObservableSchedulers(schedulerProvider)
            .subscribe(::onExcursionDiscount)
            .let { compositeDisposable.add(it) }
        loadExcursionSummary()
    }

    @Suppress("CyclomaticComplexMethod")
    internal fun onExcursionDiscount(discount: DiscountEvent) {
        // Only valid discount code events are handled; every other event is ignored.
        when (discount) {
            is DiscountEvent.ValidDiscountCodeEvent -> {
                val addOnModel = discount.uiModel
                // The model is updated before tracking is launched, so trackCdsSummaryEvent reads
                // the new discount code from uiState.
                updateSummary(addOnModel)
                viewModelScope.launch {
                    trackCdsSummaryEvent(discount.uiModel.totalPriceValue)
                }
                // The banner appears only when the new model carries a discount code value, which
                // fills the code placeholder in the string resource.
                addOnModel.totalDiscount?.discountCodeValue?.let {
                    mutableUiState.value = uiState.value.copy(
                        snackbarMessage = stringProvider.getStringWithParams(
                            id = R.string.excursions_promocode_banner,
                            "\\[code name\\]" to it
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Closes the error screen and loads the summary again.
     */
    fun close() {
        // Clearing error and setting isLoading first lets the UI leave the error screen while the
        // reload runs. Any model already shown is kept.
        mutableUiState.value = uiState.value.copy(error = null, isLoading = true)
        loadExcursionSummary()
    }

    @VisibleForTesting
    internal fun handleError(error: Throwable) {
        // Only error and isLoading change, so a model already shown stays in the state.
        mutableUiState.value = uiState.value.copy(
            error = ErrorState.NetworkFailure(error.asNetworkError()),
            isLoading = false
        )
    }

    /**
     * label is a price text, such as the checkout total or a discount model's total price. The
     * amount sent is label with totalPriceAmount removed.
     */
    internal suspend fun trackCdsSummaryEvent(label: String) {
        // A failure in buildCheckoutRequest is swallowed. With no onFailure, nothing is tracked
        // and the UI state is left untouched.
        runCatching {
            interactor.buildCheckoutRequest(meltemexSummaryData)
        }
            .onSuccess { body ->
                val discountCodeValue = uiState.value.model?.totalDiscount?.discountCodeValue
                // The promo code already applied in the UI wins over the one in the request. For
                // example, a state code A and a body code B send A, and B is sent only when the
                // state has none.
                val cdsPayload: Map<PayloadParameter, Any?> = mapOf(
                    PayloadParameter.EXCURSION_ID to meltemexSummaryData.excursionId,
                    PayloadParameter.PICKUP_ID to meltemexSummaryData.pickupId,
                    PayloadParameter.PROMO_CODE to (discountCodeValue ?: body.promoCode),
                    PayloadParameter.TOTAL_PRICE to CdsRequest.Payload.Price(
                        currency = totalPriceCurrency,
                        amount = totalPriceAmount.removeFrom(label)
                    ),
                    PayloadParameter.SELECTED_PRODUCTS to body.products.map {
                        CdsRequest.Payload.Product(
                            it.productId,
                            it.quantity,
                            it.tourGuideLanguageCode
                        )
                    }
                )
                // The two events are gated independently by their own preference flags, so either,
                // both or neither may be sent.
                if (analytics.preferencesStore.isCdsExcursionsEventsEnabled) {
                    analytics.cdsEventDataTracker.trackEvent(AppEventName.ExcursionSummary, cdsPayload)
                }
                val promoCode = discountCodeValue ?: body.promoCode
                val totalPriceAmountValue = totalPriceAmount.removeFrom(label)
                if (analytics.preferencesStore.isBrazeExcursionsEventsEnabled) {
                    val prePurchaseParams = mapOf(
                        "TDA_Brand" to analytics.marketProvider.getBrand(),
                        "TDA_Market" to analytics.marketProvider.getMarket().name,
                        "ExcursionID" to meltemexSummaryData.excursionId,
                        "Pickup_ID" to meltemexSummaryData.pickupId,
                        "Promo_Code" to promoCode,
                        "Total_Price_Amount" to totalPriceAmountValue,
                        "Total_Price_Currency" to totalPriceCurrency
                    )
                    analytics.settingsStore.logCustomEvent2("tda_excursion_prepurchase", prePurchaseParams)
                }
            }
    }

    // Removes this value (or nothing, if it is null) from the given label.
    private fun String?.removeFrom(label: String): String {
        // For example, a receiver of "€" and a label of "€25.00" yield "25.00". Every occurrence
        // is removed, not just a leading one.
        return label.replace(this.orEmpty(), "")
    }

    private fun updateSummary(body: ExcursionSummaryUIModel) {
        mutableUiState.value = uiState.value.copy(model = body, isLoading = false)
    }

    fun loadExcursionSummary() {
        // coroutineExceptionHandler catches exceptions thrown outside runCatching, such as from
        // updateSummary.
        viewModelScope.launch(context = coroutineExceptionHandler) {
            runCatching {
                // Steps run in order: checkout is loaded, interface elements are awaited from the
                // Rx Single, the summary event is tracked, and then the UI model is mapped. A
                // throw while loading or mapping skips the rest and reaches onFailure.
                val (checkoutInfo, checkoutPrice) = interactor.loadMeltemexSummary(meltemexSummaryData)
                val interfaceElements =
                    configRepository.getInterfaceElement(MeltemexScreenUiElementKeys.SUMMARY)
                        .applySingleSchedulers(schedulerProvider).await()
                trackCdsSummaryEvent(checkoutInfo.totalPrice.price)

                excursionSummaryMapper.toSummaryModel(
                    checkoutResponse = checkoutInfo,
                    interfaceElements = interfaceElements,
                    promotion = checkoutPrice
                )
            }.onSuccess { result ->
                updateSummary(result)
            }.onFailure { handleError(it) }
        }
    }
}
