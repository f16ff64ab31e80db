/*
 * Shows one flight's details: a flight-path map above two item lists, with content cards placed
 * ahead of the top list. The view model is built once from the "id" and "bookingRef" arguments. On
 * view creation the fragment wires both recyclers and registers three FlightDetailsObserver
 * instances, which push flight data, loading state and content cards back into its adapters and
 * map config. The embedded MapView gets each lifecycle call forwarded by hand, and its state lives
 * in a Bundle that outlives the view. Each resume redraws the map and, once details have loaded,
 * refreshes directions and check-in in the background.
 */
package com.valraren.tda.components.flight.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.client2.ApiProvider
import app.dravelin.ContentCardAdapter
import checkin.FlightCheckInUseCase
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.ui.map.MapViewFactory
import com.google.android.gms.maps.MapView
import com.valraren.tda.landetec.ui.map.MultiMapReadyCallback
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.flight.adapter.FlightInteractionListener
import com.valraren.tda.components.flight.adapter.FlightItemsAdapter
import com.valraren.tda.components.flight.adapter.itemdecoration.FlightSectionItemDecoration
import com.valraren.tda.components.flight.repository.CheckInRepositoryImpl
import com.valraren.tda.components.flight.repository.FlightRepositoryImpl
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightItemUiModel
import com.valraren.tda.components.flight.utils.UriActionResolver
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FlightDetailsFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import app.analytics.events2.ContentCardTracker
import flight.mapping.FlightUiMapper
import io.reactivex.Completable
import map.marker.MapConfigImpl
import app.remoteconfig.RemoteConfigModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import analytics.tracking.TrackingEvent

class FlightDetailsFragment : BaseFragment(R.layout.flight_details_fragment) {

    /**
     * The second block clears both recycler adapters, then saves the map's state into mapViewState
     * before calling onDestroy, so the state is captured while the map still holds it; the third
     * block only stops the map.
     */
    private val binding by FragmentViewBindingDelegate(
        this,
        { FlightDetailsFragmentBinding.bind(it) },
        {
            it.topRecycler.adapter = null
            it.bottomRecycler.adapter = null
            mapView.onSaveInstanceState(mapViewState)
            mapView.onDestroy()
        },
        { mapView.onStop() }
    )

    /**
     * Reads through the binding, so it is usable only while the view exists; onSaveInstanceState
     * checks view for this reason.
     */
    private val mapView: MapView get() = binding.mapFlightPath

    internal val topAdapter by lazy { FlightItemsAdapter(itemListener) }
    internal val bottomAdapter by lazy { FlightItemsAdapter(itemListener) }
    internal val contentCardAdapter by lazy { ContentCardAdapter() }
    /**
     * One recycler shows content cards first and the top flight items after them, in that order.
     */
    private val concatAdapter by lazy { ConcatAdapter(contentCardAdapter, topAdapter) }

    /**
     * Read lazily on first use; a missing "id" string fails requireNotNull with the given message,
     * and a fragment with no arguments at all fails in requireArguments.
     */
    private val flightId by lazy {
        requireNotNull(requireArguments().getString("id")) { "FlightId cannot be null" }
    }
    private val bookingRef by lazy {
        requireNotNull(requireArguments().getString("bookingRef")) { "BookingRef cannot be null" }
    }
    /**
     * ViewModelProvider scoped to this fragment returns the existing FlightViewModel when one is
     * already stored, so the factory and the whole dependency graph below are only used when none
     * exists yet.
     */
    private val viewModel: FlightViewModel by lazy {
        ViewModelProvider(
            this, FlightViewModelFactory(
                flightId,
                bookingRef,
                FlightCheckInUseCase(
                    FlightRepositoryImpl(
                        ApiProvider.instance.api,
                        TdaApplication.roomDatabase.flightDao(),
                        CountryModule.instance.countryProvider
                    ),
                    CheckInRepositoryImpl(
                        ApiProvider.instance.api,
                        TdaApplication.roomDatabase.flightDao(),
                        CountryModule.instance.countryProvider
                    )
                ),
                FlightUiMapper(
                    ResourceHolder.stringProvider,
                    DateServiceLocator.getDateService(),
                    RemoteConfigModule.createStore()
                ),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                UriActionResolver(
                    IabRoutingModule.instance.provideIabNavigator(),
                    IntentsFactory.createExternalIntents(),
                    LoggerProvider.getLogger(),
                    HtmlTextFormatterFactory.create(),
                ),
                TdaApplication.brazeHelper.createContentCardSource(ContextHolder.contextProvider.getContext()),
                TdaApplication.brazeHelper.createContentCardsMapper(),
                ContentCardTracker(),
                TrackingEvent(),
                IabRoutingModule.instance.provideIabRoute(),
                CrashReporterProvider.crashReporter
            )
        ).get(FlightViewModel::class.java)
    }

    /**
     * Set by the observer on each flight data emission; while it is null, updateMap does nothing.
     */
    internal var mapModel: MapConfigImpl? = null
    /**
     * Filled on view teardown and in onSaveInstanceState, and reused in onViewCreated when no
     * saved instance state is given, so a recreated view gets its old map state back.
     */
    private val mapViewState = Bundle()

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        viewModel.flightAnalytics.trackScreen2("flight_details")
    }

    /**
     * Runs both from the flight data observer and from onResume, and only draws once the fragment
     * is resumed; for example, data that arrives before resume just shows the map view, and the
     * onResume call then draws it.
     */
    fun updateMap() {
        mapModel?.let { mapConfig ->
            mapView.show()
            if (isResumed) {
                mapView.onResume()
                val mapViewController = MapViewFactory.instance.createMapView(
                    requireContext(), mapConfig
                )
                mapView.getMapAsync(MultiMapReadyCallback(mapViewController, mapConfig, 2))
                mapViewController.showMarkers(mapView, emptyList())
            }
        }
    }

    /**
     * Matches on the exact class, so a subclass of LoadingBehavior would not be found; with no
     * match the call does nothing.
     */
    internal fun toggleLoading(loading: Boolean) {
        behaviors.behaviorList.firstOrNull { it::class == LoadingBehavior::class }?.let {
            (it as? LoadingBehavior)?.setLoading(loading, false)
        }
    }

    /**
     * The map is told before the superclass, as in onPause.
     */
    override fun onLowMemory() {
        mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateMap()
        val viewModel = viewModel
        // Reloads only when details were already loaded once, so the first load is left to the
        // view model. The refreshed directions are stored, then their check-in (storing them
        // clears it), and the stored flight stream then updates flightDetailsData.
        viewModel.flightDetailsData.value?.let {
            viewModel.addDisposableUnchecked(
                viewModel.interactor.getFlightDirections(true, viewModel.bookingRef, null)
                    .flatMap { viewModel.interactor.performCheckIn(true, viewModel.bookingRef, null).toSingleDefault(it) }
                    .logSingleErrors(viewModel.crashlyticsHandler)
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .subscribe()
            )
        }
    }

    /**
     * After the view is gone the map cannot be asked, but mapViewState still holds what teardown
     * saved into it, so it is still written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (view != null) mapView.onSaveInstanceState(mapViewState)
        outState.putBundle(MAP_VIEW_SAVED_STATE, mapViewState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefers the system-saved bundle; otherwise it reuses mapViewState when it has content,
        // as when the view is rebuilt while the fragment instance lives on; on a first creation
        // the map gets null.
        mapView.onCreate(
            savedInstanceState?.getBundle(MAP_VIEW_SAVED_STATE) ?: mapViewState.takeIf { !it.isEmpty }
        )
        // Top recycler gets the combined card-and-item adapter and no extra setup; the bottom one
        // gets its own adapter plus a section decoration.
        binding.topRecycler.setupRecyclerView(
            { LinearLayoutManager(context) },
            { concatAdapter },
            null
        )
        binding.bottomRecycler.setupRecyclerView(
            { LinearLayoutManager(context) },
            { bottomAdapter },
            { addItemDecoration(FlightSectionItemDecoration(requireContext())) }
        )
        val viewModel = viewModel
        // All three observers use the view lifecycle, so they are dropped on view destruction and
        // added again on the next onViewCreated; the kind constant picks how each value is
        // applied.
        viewModel.flightDetails.value.observe(
            viewLifecycleOwner,
            FlightDetailsObserver(this, FlightDetailsObserver.FLIGHT_DATA)
        )
        viewModel.stateData.observe(
            viewLifecycleOwner,
            FlightDetailsObserver(this, FlightDetailsObserver.STATE_DATA)
        )
        this.viewModel.contentCardData.observe(
            viewLifecycleOwner,
            FlightDetailsObserver(this, FlightDetailsObserver.CONTENT_CARDS)
        )
    }

    companion object {
        private const val MAP_VIEW_SAVED_STATE = "MAP_VIEW_SAVED_STATE"
    }

    /**
     * The adapters above are lazy, so by their first access this property, set during construction
     * in declaration order, already holds the listener.
     */
    private val itemListener = object : FlightInteractionListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            viewModel.onLinkClicked(model.targetType, model.target)
        }

        override fun onSecondaryButtonClick(model: SecondaryButtonViewModel) {
            // Secondary buttons carry no target type, so null is passed for it.
            viewModel.onLinkClicked(null, model.target)
        }

        // The model itself may be null, in which case both arguments are null.
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            viewModel.onLinkClicked(model?.targetType, model?.target)
        }

        override fun onItemClicked(item: DuringYourFlightItemUiModel) {
            val viewModel = viewModel
            val flightAnalytics = viewModel.flightAnalytics
            val ctaEvent = item.title
            // Each click replaces contextData with a single elementClicked entry holding the
            // item's title, before the action and event are tracked.
            flightAnalytics.contextData = mapOf("elementClicked" to ctaEvent)
            flightAnalytics.trackAction("flight_details")
            flightAnalytics.trackEvent(AnalyticsEvents.FLIGHT_DETAILS_CLICK)
            viewModel.routeFactory.openCountrySelector(item.target, item.title)
        }

        // loadFlight runs inside Completable.fromAction, so it executes only on subscription and
        // under the view model's scheduler provider, with the disposable handed to the view model.
        override fun onRefresh() {
            viewModel.addDisposableUnchecked(
                Completable.fromAction {
                    viewModel.loadFlight()
                }.subscribeCompletableWithScheduler(viewModel.schedulerProvider)
            )
        }

    }

}
