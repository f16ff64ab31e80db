/*
 * Holds the section cards for a selection screen and keeps a formatted running total in step with
 * the card that is marked selected. selectElement fetches availability only when no cards are
 * held, and otherwise just sets the screen state. updateSelection marks the chosen card and
 * recomputes the total from the previous selection. refreshPrice submits the chosen card. Loading
 * and failures reach stateLiveData through BraneRixCallback, and total changes reach
 * totalPriceLiveData through TotalPriceObserver.
 */
package app.iab

import androidx.lifecycle.MutableLiveData
import app.holidays.config.AssignedPax2
import app.holidays.config.PriceFormatter
import app.branerix.selection.ErrorStateMapper
import app.branerix.viewmodel.SectionUpdateConsumer
import app.hotelcheckin.api.HotelCheckInApi
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.jalbelia.board.uimodels.JalbeLiaBoardUiModel
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * it keeps the price calculation logic.
 */
class BraneRixViewModel(val basePrice: Float,
                             val priceType: PriceType,
                             val priceCalculator: PriceFormatter,
                             val selectionRepository: HotelCheckInApi,
                             val errorHandler: ErrorStateMapper,
                             val schedulers: SchedulerProvider,
                             val packageId: String?,
                             val routeFactory: RouteNavigator,
                             val authProvider: CrashReporter) :
    DisposableViewModel() {

    /**
     * Same as the primary constructor with packageId set to null, which is then passed as is to
     * fetchAvailability.
     */
    constructor(basePrice: Float,
                priceType: PriceType,
                priceCalculator: PriceFormatter,
                selectionRepository: HotelCheckInApi,
                errorHandler: ErrorStateMapper,
                schedulers: SchedulerProvider,
                routeFactory: RouteNavigator,
                authProvider: CrashReporter)
            : this(basePrice,
        priceType,
        priceCalculator,
        selectionRepository,
        errorHandler,
        schedulers,
        null,
        routeFactory,
        authProvider)

    /**
     * While this is null, the passenger count in updateSelection falls back to 1 and refreshPrice
     * sends nothing.
     */
    var contentSource: ConfigurationCardSource? = null

    var selectedCard: BaseJalbeLiaSectionCardUiModel? = null

    /**
     * Every total change and markSelected read this value. It must be assigned before the first
     * total is set or a card is selected, or access throws UninitializedPropertyAccessException.
     */
    lateinit var currency: Currency

    // holds cards.
    val cardsLiveData = MutableLiveData<List<BaseJalbeLiaSectionCardUiModel>>()

    // holds updated total price.
    val totalPriceLiveData = MutableLiveData<String>()

    /**
     * Loading and error states come from BraneRixCallback; content and empty-error states come
     * from selectElement.
     */
    val stateLiveData = MutableLiveData<UiState>()

    // contains old weight and type of the previous selected item.
    var selectedPair = Pair(0f, PriceType.PER_PERSON)

    /**
     * Delegate for currentTotalPrice: every assignment, even of an equal value, formats the new
     * total with priceType and currency and posts the text.
     */
    inner class TotalPriceObserver(initialValue: Float) : ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            val totalPriceText = priceCalculator.formatPriceText(newValue, priceType, currency)
            totalPriceLiveData.postValue(totalPriceText)
        }
    }

    // property for tracking changes in total price.
    var currentTotalPrice by TotalPriceObserver(0f)
        /**
         * Only updateSelection and SectionUpdateConsumer (with the initial total) change the total,
         * which keeps it in step with the marked cards.
         */
        internal set

    /**
     * Selects element for purchase
     */
    fun selectElement(selectedElementId: String, upgradeAmount: Float, subpageLookUp: Boolean,) {
        val sections = cardsLiveData.value
        if(sections.isNullOrEmpty()){
            // The loader shows on subscribe (cause 0). Results go to SectionUpdateConsumer with
            // the element, the upgrade amount and the lookup flag, and failures become a network
            // error.
            compositeDisposable.add(
                selectionRepository.fetchAvailability(
                    selectedElementId,
                    packageId
                )
                    .logSingleErrors(authProvider)
                    .applySingleSchedulers(schedulers)
                    .doOnSubscribe(
                        BraneRixCallback(this, CAUSE_ON_SUBSCRIBE)
                    )
                    .subscribe(
                        SectionUpdateConsumer(this, selectedElementId, upgradeAmount, subpageLookUp, CAUSE_SUBSCRIBE),
                        BraneRixCallback(this, CAUSE_ON_FAIL))
            )
        }
        else{
            // With cards already held, nothing is fetched: a subpage lookup shows an empty error
            // and any other call shows the content. setValue here needs the main thread.
            if (subpageLookUp) {
                stateLiveData.value =
                    UiState.ErrorUiState(
                        ErrorState.EmptyError()
                    )
            } else {
                stateLiveData.value = UiState.ContentUiState
            }
        }
    }

    /**
     * Updates the selected section card and recalculates the total price.
     *
     * @param viewModel - new selected card.
     */
    fun updateSelection(viewModel: BaseViewModel) {
        (viewModel as? BaseJalbeLiaSectionCardUiModel)?.let { value ->
            selectedCard = value
            val cards = cardsLiveData.value
            // Captures the weight and price type of the card that was selected before this call,
            // or keeps the old pair when no card is marked, so priceDifference can work from the
            // previous selection.
            selectedPair =
                cards
                    ?.firstOrNull {
                        it.selected
                    }
                    ?.let {
                        Pair(it.weight, it.priceType)
                    }
                    ?: selectedPair
            cardsLiveData.value?.let {
                // Counts non-infant passengers: for example, three cards with one INFANT give 2.
                // The fallback of 1 applies only when contentSource or its list is null; a list of
                // only infants gives 0.
                val pax = contentSource
                    ?.getContentCards()
                    ?.filter { pax -> pax.paxType != PaxType.Type.INFANT }
                    ?.size
                    ?: 1
                val updatedCards =
                    priceCalculator.markSelected(it, value, currency, pax)
                // postValue does not update cardsLiveData.value at once, so the rest of this block
                // works on updatedCards.
                cardsLiveData.postValue(updatedCards)
                val oldIndex = selectedPair
                // The result replaces the total outright, which triggers TotalPriceObserver. first
                // throws if markSelected marks no card as selected.
                val diff = priceCalculator.priceDifference(
                    updatedCards
                        .first { it.selected },
                    oldIndex,
                    priceType,
                    currentTotalPrice,
                    pax
                )
                currentTotalPrice = diff
            }
        }
    }

    /**
     * Submits the selected card together with the current card source.
     */
    fun refreshPrice() {
        // Nothing is sent unless both contentSource and selectedCard are set. Only a
        // JalbeLiaBoardUiModel supplies its code as the restriction token; other cards send an
        // empty token.
        contentSource?.let { source ->
            selectedCard?.let { card ->
                val restrictionToken = (card as? JalbeLiaBoardUiModel)
                    ?.code
                    .orEmpty()
                // Completion is handed to CallbackRunner with this view model; subscribe and
                // failure go through BraneRixCallback with causes 2 and 3.
                compositeDisposable.add(
                    selectionRepository.openInAppBrowser(
                        card.elementId,
                        restrictionToken,
                        source
                    )
                        .logCompletableErrors(authProvider)
                        .applyCompletableSchedulers(schedulers)
                        .doOnSubscribe(
                            BraneRixCallback(this, CAUSE_COMPLETION_SUBSCRIBE)
                        )
                        .subscribe(
                            CallbackRunner(this, 25),
                            BraneRixCallback(this, CAUSE_COMPLETION_ON_FAIL)
                        )
                )
            }
        }
    }

    /**
     * Only resets the repository; selectedCard, selectedPair, the cards and the total keep their
     * values.
     */
    fun clearSelection() {
        selectionRepository.reset()
    }

    /**
     * These values select BraneRixCallback branches: 0 and 2 show the loader, 1 posts a
     * network error, and 3 posts an empty error.
     */
    private companion object {
        private const val CAUSE_ON_SUBSCRIBE = 0
        private const val CAUSE_ON_FAIL = 1
        /**
         * Handed only to SectionUpdateConsumer, so sharing the value 1 with CAUSE_ON_FAIL does not
         * select a BraneRixCallback branch.
         */
        private const val CAUSE_SUBSCRIBE = 1
        private const val CAUSE_COMPLETION_SUBSCRIBE = 2
        private const val CAUSE_COMPLETION_ON_FAIL = 3
    }

    /**
     * Interface for accessing card collection
     */
    interface ConfigurationCardSource {

        /**
         * The list supplies the passenger count in updateSelection, and refreshPrice sends the
         * source itself.
         */
        fun getContentCards(): List<AssignedPax2>
    }

    class ViewModelStub
}
