package com.valraren.tda.components.cydatia.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.events4.TripSwitcherAnalytics
import app.cydatia.mapping.CydaTiaDependencies
import app.cydatia.mapping.CydaTiaRxMapper
import app.mapping2.MappingFunction
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.analytics.SyviTorTracker
import com.valraren.tda.components.cydatia.mappers.CydaTiaItemMapper
import com.valraren.tda.components.cydatia.mappers.NotificationOptInMapper
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaBaseWidgetUiModel
import com.valraren.tda.components.messages.guideonline.GuideOnlineAvailabilityChecker
import com.valraren.tda.components.messages.guideonline.GuideOnlineStateSource
import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.dataingestion.performance.PerformanceTraceName
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Trip dashboard view model. The trip items (viewModelsSource) and the widgets (widgetsSource)
 * are loaded by one merged stream; every change of either source rebuilds combinedViewModels
 * through RefreshObserver. CydaTiaEventHandler dispatches the stream's emissions by kind.
 */
@Suppress("LongParameterList", "UNCHECKED_CAST")
class CydaTiaViewModel internal constructor(
    val dependencies: CydaTiaDependencies,
    internal val schedulerProvider: SchedulerProvider,
    internal val guideOnlineUpdateObserver: GuideOnlineStateSource,
    internal val syviTorDimensions: SyviTorTracker,
    internal val routeFactory: RouteNavigator,
    internal val iabRouteBuilder: IabBuilder,
    internal val cydaTiaViewModelMapper: CydaTiaItemMapper,
    internal val analytics: TripSwitcherAnalytics,
    internal val timsNotificationHandler: TimsNotificationHandler,
    internal val performanceTracker: PerformanceTracer,
) : DisposableViewModel() {

    /** Screen state: loading, content or error. */
    internal val screenState = MutableLiveData<UiState>()

    /** Trip items of the last dashboard emission, or the cancelled-booking items. */
    internal val viewModelsSource = MutableLiveData<List<BaseViewModel>?>()

    /** Widgets of the last emission; cleared on error. */
    internal val widgetsSource = MutableLiveData<List<CydaTiaBaseWidgetUiModel>>()

    /** Trip items followed by the widgets; this is what the list shows. */
    internal val combinedViewModels = MediatorLiveData<List<BaseViewModel>>()

    /** Header background image URL. */
    internal val title = MutableLiveData<String>()

    /** Whether the guide online state is being refreshed. */
    internal val loadingState = MutableLiveData<Boolean>()

    /** Screen navigation; the same object as routeFactory. */
    internal val navigator: RouteNavigator
        get() = routeFactory

    /** The dashboard collaborators (checklist service, repositories, ...). */
    internal val cydaTiaInteractor: CydaTiaDependencies
        get() = dependencies

    /** Adds the notification opt-in card to a list of items. */
    internal val cydaTiaInteractorMapper: NotificationOptInMapper
        get() = dependencies.notificationOptInMapper

    internal val guideOnlineUtils = GuideOnlineAvailabilityChecker

    init {
        combinedViewModels.addSource(viewModelsSource, RefreshObserver(this, 0))
        combinedViewModels.addSource(widgetsSource, RefreshObserver(this, 1))
    }

    /**
     * Publishes the trip items followed by the widgets. Nothing is published until the trip
     * items have arrived, so widgets alone never replace the list.
     */
    internal fun mergeAndEmit() {
        val items = viewModelsSource.value ?: return
        combinedViewModels.value = items + widgetsSource.value.orEmpty()
    }

    /**
     * Loads the current booking, then its widgets, trip tile and onboarding flag. The emissions
     * arrive in completion order and CydaTiaEventHandler(2) dispatches them by type.
     */
    internal fun loadDashboard() {
        performanceTracker.startTrace(PerformanceTraceName.TRIPS_DASHBOARD)
        val dashboard = dependencies.bookingIdentifierRepository.getBooking(null)
            .flatMap { CydaTiaRxMapper(dependencies, BOOKING_STEP).apply(it) as Single<Booking> }
            .flatMapPublisher { CydaTiaRxMapper(dependencies, DASHBOARD_STEP).apply(it) as Flowable<Any> }
            .toObservable()
        addDisposable(
            applyObservableSchedulers(dashboard, schedulerProvider)
                .doOnSubscribe { CydaTiaEventHandler(this, 1).accept(Unit) }
                .subscribe(CydaTiaEventHandler(this, 2), CydaTiaEventHandler(this, 3))
        )
    }

    /** Returns the shown items with the opt-in card added when optIn is true. */
    internal fun mapNotificationBanner(optIn: Boolean): List<BaseViewModel> =
        MappingFunction(this, OPT_IN_CARD_KIND).apply(optIn) as List<BaseViewModel>

    internal fun onNotificationBannerLoaded(items: List<BaseViewModel>) {
        CydaTiaEventHandler(this, 4).accept(items)
    }

    private companion object {
        const val DASHBOARD_STEP = 0
        const val BOOKING_STEP = 4
        const val OPT_IN_CARD_KIND = 6
    }
}
