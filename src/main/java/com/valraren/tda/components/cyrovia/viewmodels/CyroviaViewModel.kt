/*
 * Loads the cyrovia list for a booking and turns it into screen state. loadCyrovia fetches the
 * booking, loads cyrovia by its reservation code and sets full-screen loading on subscribe. It
 * then hands the result to onCyroviaLoaded, which builds header and entry models and either
 * publishes them, posts a data error, or opens a preselected service. Failures from the load and
 * from executeWithAuth go to handleError, which writes an error state. Selection and landing-view
 * tracking run their booking-dependent work through executeWithAuth.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import auth.SessionAuthInteractor
import io.reactivex.functions.Function
import ancillary.mappers.StringProviderHolder
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeToAuthAction
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TwoColumnLayoutHeaderUiModel
import com.valraren.tda.components.cyrovia.analytics.CyroviaAnalytics
import com.valraren.tda.components.cyrovia.model.Ancillary
import com.valraren.tda.components.cyrovia.uimodels.CyroviaEntryUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import io.reactivex.internal.operators.single.SingleFlatMap
@StabilityInferred(parameters = 0)
class CyroviaViewModel(
    val authInteractor: SessionAuthInteractor,
    val repository: SchedulerProvider,
    val stringProvider: StringProviderHolder,
    val bookingId: String?,
    val routeFactory: RouteNavigator,
    val analytics: CyroviaAnalytics,
    val sessionManager: CrashReporter
) : DisposableViewModel() {

    /**
     * Replaced only when the list is shown. A matched preselected service leaves it unchanged.
     */
    var items: List<BaseViewModel> = listOf()
    /**
     * This is written with value from handleError and the subscribe consumer, and with postValue
     * from onCyroviaLoaded. LiveData's setValue must run on the main thread, while postValue may
     * be called from any thread.
     */
    val state: MutableLiveData<UiState> = MutableLiveData()

    /**
     * This passes handleError as the error callback and addDisposable for the subscription, and
     * the action receives only the resolved BookingIdentifier.
     */
    fun executeWithAuth(action: (BookingIdentifier) -> Unit) {
        subscribeToAuthAction(
            authInteractor,
            bookingId,
            repository,
            this::handleError,
            this::addDisposable,
            { identifier -> action(identifier) }
        )
    }

    /**
     * A 404 maps to DataError with no payload, and any other status wraps the network error in
     * NetworkFailure, so a 500 becomes NetworkFailure(error).
     */
    fun handleError(throwable: Throwable) {
        val error = throwable.asNetworkError()
        val uiState = when (error.status) {
            404 -> UiState.ErrorUiState(ErrorState.DataError(null))
            else -> UiState.ErrorUiState(ErrorState.NetworkFailure(error))
        }
        this.state.value = uiState
    }

    /**
     * The service id is only carried through to onCyroviaLoaded. doOnSubscribe sets the loading
     * state before any result arrives, and the subscription goes into compositeDisposable.
     */
    fun loadCyrovia(prePresetServiceId: String?) {
        SingleFlatMap(authInteractor.fetchBooking(bookingId), Function { identifier: BookingIdentifier -> authInteractor.tokenStore.loadCyrovia(identifier.reservationCode) })
            .logSingleErrors(this.sessionManager)
            .applySingleSchedulers(this.repository)
            .doOnSubscribe(CyroviaConsumer(this, 0))
            .subscribe(
                { cyroviaList ->
                    onCyroviaLoaded(
                        viewModel = this,
                        dataId = prePresetServiceId,
                        cyroviaList = cyroviaList
                    )
                },
                CyroviaConsumer(this, 1)
            ).also { compositeDisposable.add(it) }
    }

    /**
     * Navigation is requested through executeWithAuth, while the analytics below run right away.
     * Callers must pass a CyroviaEntryUiModel, because the cast below throws ClassCastException
     * for any other type, and by then navigation has already been requested.
     */
    fun onAncillarySelected(model: BaseViewModel) {
        executeWithAuth { identifier ->
            routeFactory.openMyCyroviaDetails(
                model.modelType,
                model.dataId,
                identifier.reservationCode,
                false
            )
        }

        val sortedByClickedPosition = model as CyroviaEntryUiModel

        // groupId is the entry's running position across all cyrovia, so it is reported as the
        // clicked position.
        analytics.contextData = mapOf(
            "ancillaryType" to (sortedByClickedPosition.productSubType.orEmpty()),
            "positionClicked" to sortedByClickedPosition.groupId
        )
        // The position is sent as text, so groupId 4 becomes 4 as a string, and a null
        // productSubType is sent as an empty string.
        analytics.setEventData(
            "ancillary",
            sortedByClickedPosition.groupId.toString(),
            sortedByClickedPosition.productSubType.orEmpty()
        )
        analytics.trackEvent(AnalyticsEvents.ancillaryListing)
    }

    fun onLandingViewed() {
        executeWithAuth { identifier ->
            analytics.trackEvent("ancillary_landing", identifier.asParams())
            // If the tracked properties or their map is null, apply is skipped but also still
            // runs, so trackAction receives null instead of a map with the three screen keys.
            analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
                ?.properties()?.apply {
                    put("screenCategory", "Bookflow")
                    put("siteSection", "Ancillary")
                    put("screenSubCategory", "ancillary_landing")

                }.also { properties ->
                    analytics.trackAction("ancillary_landing", properties)
                }
        }
    }

    private fun onCyroviaLoaded(
        viewModel: CyroviaViewModel,
        dataId: String?,
        cyroviaList: List<Ancillary>
    ) {
        // A null id becomes empty, which sends the result down the plain list branch rather than
        // the preselection search.
        val dataIdNonNull = dataId.orEmpty()
        val stringProvider = viewModel.stringProvider.stringProvider
        val itemsList = arrayListOf<BaseViewModel>()
        // This counter runs across all cyrovia and is not reset for each one. Two cyrovia
        // with 2 and 3 sections get groupIds 0–1, then 2–4.
        var lastLocation = 0

        if (cyroviaList.isNotEmpty()) {
            for (ancillary in cyroviaList) {
                // ancillary.title is passed to getString as a lookup value, and a null title
                // becomes an empty string.
                val name = stringProvider.getString(ancillary.title.orEmpty())
                val sections = ancillary.ancillarySections
                // A header is added even when sections is null, so any non-empty cyroviaList
                // gives a non-empty itemsList.
                itemsList.add(TwoColumnLayoutHeaderUiModel(name))
                if (sections != null) {
                    for (section in sections) {
                        val sectionTitle = section.title.orEmpty()
                        val productName = section.productName.orEmpty()
                        // The section title is the key, and the pair maps the regex-escaped text
                        // [productName] to the section's product name, which is empty when null.
                        val replacePattern = stringProvider.getStringByKey(
                            sectionTitle,
                            "\\[productName\\]" to productName
                        )
                        val subtitle = stringProvider.getString(section.subTitle.orEmpty())
                        // Only entries take a groupId and headers leave the counter untouched, so
                        // sections of sizes 2 and 1 give the list header, 0, 1, header, 2.
                        val entry = CyroviaEntryUiModel(
                            title = replacePattern,
                            subTitle = subtitle,
                            backgroundImageUrl = section.imageUrl,
                            productSubType = section.productSubType,
                            groupId = lastLocation++,
                            dataId = section.serviceId
                        )
                        itemsList.add(entry)
                    }
                }
            }
        }
        if (itemsList.isEmpty()) {
            viewModel.state.postValue(UiState.ErrorUiState(ErrorState.DataError()))
        } else if (dataIdNonNull.isNotEmpty()) {
            // a preselected service opens directly instead of showing the list
            val selected = itemsList.firstOrNull { it.dataId == dataIdNonNull }
            // Headers are searched as well. If nothing matches, the list is shown.
            if (selected != null) {
                // This branch posts no state itself, so the loading state set on subscribe stays
                // until something else writes state.
                viewModel.executeWithAuth(AncillaryAuthRefreshAction(viewModel, selected))
            } else {
                // items is assigned before ContentUiState is posted, so an observer that reacts to
                // the content state reads the new list.
                viewModel.items = itemsList
                viewModel.state.postValue(UiState.ContentUiState)
            }
        } else {
            viewModel.items = itemsList
            viewModel.state.postValue(UiState.ContentUiState)
        }
    }
}
