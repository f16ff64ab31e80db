/*
 * Shows a drill-down list of guide items. The first read of itemsLazy fetches a booking through
 * the interactor and maps it to a country list, which is stored in the SavedStateHandle.
 * updateItems then rebuilds the visible list by following the saved navigation path of indices
 * into nested RegionUiModel details. navigateTo adds a step to that path, tracks a screen view and
 * rebuilds the list. onCtaSelected opens an in-app browser for an item and sends an analytics
 * event. uiState moves between loading (driven by the fetch pipeline), error (handleError) and
 * content (each rebuild).
 */
package com.valraren.tda.components.guides.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.destination.viewmodel.AccountAuthInteractor
import app.guides.GuideAnalytics
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeToAuthAction
import com.valraren.tda.landetec.extensions.trackSingleStateWithToggle
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SpacingDividerUIModel
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.uimodels.guides.DestinationMasterListItemUiModel
import com.valraren.tda.components.guides.uimodels.guides.RegionUiModel
import com.valraren.tda.components.guides.uimodels.other.GuidesNavigationUIViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.utils.Logger2
import kotlinx.coroutines.launch

class GuidesViewModel(
    val savedStateHandle: SavedStateHandle,
    val interactor: AccountAuthInteractor,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    var countryCode: String?,
    val analytics: GuideAnalytics,
    val logUtils: Logger2,
    val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    private val items = MutableLiveData<List<BaseViewModel>>()

    /**
     * Only the first read of value calls loadCountries, so countries are fetched once per view
     * model. The returned LiveData stays empty until that fetch succeeds.
     */
    val itemsLazy: Lazy<MutableLiveData<List<BaseViewModel>>> = lazy {
        loadCountries()
        items
    }

    /**
     * Holds -1 until navigateTo is first called, then the last index passed to it.
     */
    var selectedIndex = -1

    internal val uiState = MutableLiveData<UiState>()

    /**
     * Refers to the same MutableLiveData as uiState, not a separate read-only copy.
     */
    val uiStateLiveData = uiState

    /**
     * Read from the handle on every access, so it is empty until loadCountries has stored a
     * result.
     */
    val countries: List<BaseViewModel>
        get() = savedStateHandle[COUNTRIES] ?: listOf()

    /**
     * Each entry is one drill-down step, and its index is the position chosen in the list shown at
     * that depth.
     */
    internal val navigation: List<GuidesNavigationUIViewModel>
        get() = savedStateHandle[NAVIGATION] ?: listOf()

    fun navigateTo(index: Int) {
        // The step is appended, so the path grows by one each time. It must be saved before
        // loadGuides and updateItems, because both read navigation back from the handle.
        val list = navigation + GuidesNavigationUIViewModel(1, index)

		setNavigation(list)

		selectedIndex = index

		loadGuides()

		updateItems()
    }

    /**
     * The toolbar back arrow leaves the guides screen; stepping back through the guide path is
     * left to the fragment's onBackPressed.
     */
    fun onBackArrowSelected() {
        routeFactory.goBack()
    }

    fun loadGuides() {

        var screenName = "guides_landing"
        // With an empty path the name becomes "guides_landing_multicountry". When called from
        // navigateTo the path already has a step, so the name stays "guides_landing".
        if (navigation.isEmpty()) {
            screenName = "guides_landing_multicountry"
        }
        // Errors go to handleError and the subscription is registered through addDisposable. Each
        // booking received is tracked as a screen view with the booking's params.
        subscribeToAuthAction(
            interactor,
            countryCode,
            schedulerProvider,
            ::handleError,
            { addDisposable(it) },
            { booking ->
                analytics.trackScreenView(
                    screenName,
                    EventParams.Builder(analytics.contextProvider.getContext(), booking.asParams()).build(),
                    screenName
                )
            }
        )
    }

    internal fun loadCountries() {
        // The booking is mapped to countries and errors are logged before scheduling. uiState
        // shows a full-screen loading state while the Single runs.
        disposables.add(
            interactor.getBooking(countryCode)
                .map { interactor.mapToCountries(it) }
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .trackSingleStateWithToggle(uiState) { UiState.LoadingUiState(LoadingState.FullScreenLoadingState(it)) }
                .subscribe(
                    { result ->
                        savedStateHandle[COUNTRIES] = result
                        // The result is stored before the rebuild because updateItems reads
                        // countries from the handle.
                        updateItems()
                    },
                    { handleError(it) }
                )
        )
    }

    private fun handleError(e: Throwable) {
        // Only the state changes here; the last list posted to items is left as it was.
        uiState.value = UiState.ErrorUiState(ErrorState.GeneralError(e))
    }

    fun onCtaSelected(model: DestinationMasterListItemUiModel) {
        // Excursions need only a non-null target and pass just url and type. Other types need a
        // non-empty target and also pass title, style and headers.
        if (model.type == GuidesEnumTypes.EXCURSION.guideTypeId) {
            model.target?.let {
                viewModelScope.launch {
                    routeFactory.openInAppBrowserWithId(iabBuilder.buildIab(url = model.target, type = model.targetType), null)
                }
            }
        } else {
            model.takeIf { !it.target.isNullOrEmpty() }?.let {
                viewModelScope.launch {
                    routeFactory.openInAppBrowserWithId(iabBuilder.buildIab(
                        url = model.target.orEmpty(),
                        title = model.title,
                        type = model.targetType,
                        style = model.layoutStyle,
                        headers = model.headers
                    ), null)
                }
            }
        }

        // Analytics are sent whether or not a browser was opened above.
        when (model.type) {
            GuidesEnumTypes.EXCURSION.guideTypeId -> {
                analytics.trackEvent(AnalyticsEvents.guidesExcursion)
            }
            GuidesEnumTypes.MEET_THE_TEAM.guideTypeId -> {
                analytics.sendHotelGuideEvent("meet the team")
            }
            GuidesEnumTypes.GOOGLE_PLACES.guideTypeId -> {
                analytics.trackEvent(AnalyticsEvents.guidesGoogleMaps)
            }
            else -> {
                analytics.trackGuideSelected(model.type)
            }
        }
    }


    fun updateItems() {
        // Content state is set on every rebuild, even when the resulting level holds only the
        // divider.
        uiState.value = UiState.ContentUiState

        var list = countries.toMutableList()

        // Walk down the nested regions along the saved navigation path
        for (nav in navigation) {
            // Out-of-range steps, and steps that land on a non-region item, leave the list
            // unchanged, so the next index applies to the same level. For example, path [2, 0]
            // goes to the details of countries[2], then to the details of its first entry if that
            // entry is a region.
            if (nav.index < list.size) {
                val item = list[nav.index]

                if (item is RegionUiModel) {
                    list = item.details.toMutableList()
                }
            }
        }

        // The list is a copy, so adding one trailing white divider never alters the stored
        // countries or region details.
        if (list.none { it is SpacingDividerUIModel }) {
            list.add(
                SpacingDividerUIModel(
                    colorRes = R.color.white
                )
            )
        }

        items.value = list
    }

    /**
     * The navigation getter reads this value back, so the saved path is the only record of the
     * current depth.
     */
    internal fun setNavigation(list: List<GuidesNavigationUIViewModel>) {
        savedStateHandle[NAVIGATION] = list
    }

    companion object {
        const val COUNTRIES = "COUNTRIES"
        const val NAVIGATION = "NAVIGATION"
    }
}
