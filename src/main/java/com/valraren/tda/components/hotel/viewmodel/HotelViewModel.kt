/*
 * Serves the hotel guide screen. hotelGuideData gives either a HotelUiModel stored in the saved
 * state, mapped by HotelUiModelSelector, or tab content streamed from the interactor into
 * tabContent, while uiState shows a full-screen loading state. onItemSelected and openLink turn
 * taps into a web page or an in-app browser built by iabBuilder. onItemSelected also sends guide
 * analytics.
 */
package com.valraren.tda.components.hotel.viewmodel

import draroza.DraroZa
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.trackFlowableStateWithToggle
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.components.hotel.uimodels.HotelUiModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.guides.GuideAnalytics
import dalreza.HolidayMapper
import app.hotel.tabs.HotelTabsUseCase
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import kotlinx.coroutines.launch
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

@Suppress("TooManyFunctions")
class HotelViewModel (
    val savedStateHandle: SavedStateHandle,
    private val interactor: HotelTabsUseCase,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val guideAnalytics: GuideAnalytics,
    internal val hotelAnalytics: DraroZa,
    internal val shareDelegate: ExternalIntents,
    internal val hotelServiceLevelAnalytics: HotelServiceLevelAnalytics,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Cached after the first read, so a later change to this key in the handle is not seen.
     */
    private val reservationCodeProvider = lazy {
        savedStateHandle.get<String>("reservationCode")
    }
    private val hotelIdProvider = lazy {
        savedStateHandle.get<String>("id")
    }

    /**
     * Set through BooleanStateMapper, so the loading flag shows as a full-screen loading state.
     */
    val uiState: MutableLiveData<UiState> = MutableLiveData()
    /**
     * One entry per tab, written by loadGuides with postValue.
     */
    val tabContent: MutableLiveData<Map<TabUiModel, TabContentMappedData>> = MutableLiveData()

    // Uses the guide model passed in the saved state if present, otherwise loads the guides
    val hotelGuideData = lazy {
        if (savedStateHandle.contains(HOTEL_GUIDE_UI_MODEL_KEY)) {
            // Follows later updates of the key; the cast throws if the stored Parcelable is not a
            // HotelUiModel.
            savedStateHandle.getLiveData<Parcelable>(HOTEL_GUIDE_UI_MODEL_KEY).map {
                HotelUiModelSelector().apply(it as HotelUiModel)
            }
        } else {
            // The request runs in the background, and tabContent is returned before it holds a
            // value.
            loadGuides()
            tabContent
        }
    }

    /**
     * Each call adds another subscription, so calling it outside the lazy path runs a second load.
     * A tab value that is not TabContentMappedData makes the cast in map throw, and that error is
     * handled like a failed request.
     */
    internal fun loadGuides() {
        // Both values may be null.
        val reservationCode = reservationCodeProvider.value
        val hotelId = hotelIdProvider.value
        // After logging, an error ends in an empty map being posted, so observers still get a
        // value. postValue works from any thread.
        // The tabs come from the booking of the reservation code (the current booking when it is
        // null); a null hotel id picks the first accommodation. Every tab value is that tab's
        // TabContentMappedData.
        val disposable = interactor
            .getHotelServiceLevel(hotelId.orEmpty(), reservationCode)
            .map { tabs -> tabs.mapValues { (_, content) -> content as TabContentMappedData } }
            .onBackpressureLatest()
            .logFlowableErrors(crashlyticsHandler)
            .onErrorReturn { emptyMap() }
            .applyFlowableSchedulers(schedulerProvider)
            .trackFlowableStateWithToggle(uiState, BooleanStateMapper)
            .subscribe(
                { tabContent.postValue(it) }, { tabContent.postValue(emptyMap()) }
            )
        disposables.add(disposable)
    }

    /**
     * Navigation and analytics are separate decisions on the same icon type; an item with a null
     * icon opens the in-app browser and sends no event.
     */
    @Suppress("CyclomaticComplexMethod")
    fun onItemSelected(data: ImageTitleSubtitleUiModel) {
        val linkUrl = data.cta.target
        // Excursions open as a plain web page; all other items open in an in-app browser that uses
        // the cta's headers and layout style.
        if (data.icon?.type == GuidesEnumTypes.EXCURSION.guideTypeId) {
            routeFactory.openWebPage(data.cta.target)
        } else {
            // Runs in viewModelScope, so building the browser is cancelled if the view model is
            // cleared first, and the analytics below may be sent before the browser opens.
            viewModelScope.launch {
                iabBuilder.buildIab(
                    type = data.cta.type,
                    url = linkUrl,
                    title = data.title,
                    headers = data.cta.headers,
                    style = data.cta.layoutStyle
                ).also { iab ->
                    routeFactory.openInAppBrowserWithId(iab, null)
                }
            }
        }
        // Types not listed send no event.
        when (data.icon?.type) {
            GuidesEnumTypes.EXCURSION.guideTypeId -> guideAnalytics.trackEvent(AnalyticsEvents.EXCURSION_SELECTED)
            GuidesEnumTypes.MEET_THE_TEAM.guideTypeId -> guideAnalytics.sendHotelGuideEvent("meet the team")
            GuidesEnumTypes.GOOGLE_PLACES.guideTypeId -> guideAnalytics.trackEvent(AnalyticsEvents.GOOGLE_PLACES_SELECTED)
            // These four types share one event, with the type itself passed as the guide
            // identifier.
            GuidesEnumTypes.HOTEL_RICH_CONTENT.guideTypeId,
            GuidesEnumTypes.HOTEL_BOOKINGS.guideTypeId,
            GuidesEnumTypes.HOTEL_ACTIVITIES.guideTypeId,
            GuidesEnumTypes.HOTEL_OFFERS.guideTypeId -> guideAnalytics.trackGuideSelected(data.icon!!.type)
        }
    }

    /**
     * Returns the launched Job. Only type, url and title are passed, so headers and style keep
     * buildIab's defaults.
     */
    fun openLink(
        type: String?,
        linkUrl: String,
        title: String
    ) = viewModelScope.launch {
        iabBuilder.buildIab(type, linkUrl, title)
            .also {
                routeFactory.openInAppBrowserWithId(it, null)
            }
    }

    private companion object {
        /**
         * Key under which the saved state may hold the guide model that hotelGuideData checks for.
         */
        const val HOTEL_GUIDE_UI_MODEL_KEY: String = "hotelGuideUiModel"
    }
}
