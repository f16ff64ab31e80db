/*
 * Shows holiday search results as map pins and a horizontal carousel of tiles, and keeps both on
 * one selected index. Lazy properties build the results view model by hand from the Room DAOs and
 * module factories. A second view model supplies the applied filters and the filter routing. A
 * MapBehavior added in onInitialize owns the map view, and each lifecycle callback forwards to it
 * through findMapBehavior, doing no map work when no behavior is found. Pin taps and carousel
 * snaps both call onSelectedIndexChanged, and onViewCreated wires the LiveData observers that
 * redraw the screen.
 */
package com.valraren.tda.components.search.results.map.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.viewBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.MapBehavior
import com.valraren.tda.landetec.extensions.applyDefaultInsets
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.map.MapIndexListener
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.filters.FiltersStabilityHolder
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.search.results.list.di.RequestBuilderModule
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.components.search.results.list.mappers.HolidayPriceMapper
import com.valraren.tda.components.search.results.list.pagination.PaginationEditorImpl
import com.valraren.tda.components.search.results.list.pagination.ZendeRaResultsPaginationModel
import com.valraren.tda.components.search.results.list.util.PriceTextFormatter
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.search.results.map.adapters.ZendeRaMapResultsAdapter
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapController
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapResultsConfig
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapResultsState
import com.valraren.tda.components.search.results.map.mapui.MarkerIconHolder
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsFilterUiModel
import com.valraren.tda.components.search.results.map.pagination.ZendeRaMapDataSourceFactory
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapResultsViewModel
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapViewModel
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapViewModelFactory
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapViewModelFactory2
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl as RoomDb
import com.valraren.tda.databinding.ZendeRaMapResultsFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateServiceLocator
import app.filters.analytics.FilterAnalyticsEvent
import app.pridevo.factory.PrideVoProviders
import app.scheduler.DefaultSchedulerProvider
import app.search.analytics.SearchResultsParamsBuilder
import app.search.results.SearchResultsHolder
import map.marker.MapUiSettings
import navigation.HolidayLauncherMapper
import routing.RouteFactoryModule
import shortlist.ShortlistModule
import vq.LocalizedStrings
import vq.SearchResultItemMapper
import java.text.NumberFormat

class ZendeRaMapResultsFragment :
    BaseFragment(R.layout.holiday_search_map_results_fragment) {

    val binding by viewBinding(ZendeRaMapResultsFragmentBinding::bind)

    private val mapConfig by lazy {
        ZendeRaMapResultsConfig(mapUiSettings = MapUiSettings(false, false, true, false, true))
    }
    internal val coreUtils by lazy { ServiceLocator.getMarket() }

    /**
     * Falls back to -1 only when the fragment has no arguments at all; for a bundle that lacks
     * ITEM_TYPE, Bundle.getInt returns 0 instead.
     */
    internal val itemType by lazy {
        arguments?.getInt("ITEM_TYPE") ?: -1
    }

    /**
     * Card width is the screen width less one dimen_16 margin, capped at dimen_672. For example, a
     * 1080 px screen with a 48 px margin gives 1032, which is used unless dimen_672 resolves to
     * fewer pixels. The value is cached on first read, so a later change in screen width is not
     * picked up by this fragment instance.
     */
    internal val maxWidth by lazy {
        val resources = requireContext().resources
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16)
        val screenWidth = resources.displayMetrics.widthPixels
        val widthWithoutMargin = screenWidth - margin
        val maximumWidth = resources.getDimensionPixelSize(R.dimen.dimen_672)
        if (widthWithoutMargin >= maximumWidth) maximumWidth else widthWithoutMargin
    }

    val pinsAdapter by lazy {
        ZendeRaMapResultsAdapter(
            CarouselTileBinder(this)
        )
    }

    val viewModel: ZendeRaMapResultsViewModel by lazy {
        // Throws when the fragment has no arguments; the bundle's "deepLink" flag picks the
        // request builder.
        val bundle = requireArguments()
        // The cast throws ClassCastException if the application database is any other
        // implementation.
        val database = TdaApplication.roomDatabase as RoomDb
        val stringProvider = ResourceHolder.getStringProvider()
        val dateUtils = DateServiceLocator.getDateService()
        // This same resolver instance goes to both the interactor and the view model factory, so
        // the two share one object.
        val priceToggleResolver = PriceToggleResolver(stringProvider)
        // A fresh pagination model is created each time this lazy runs.
        val mapPagination = ZendeRaMapDataSourceFactory(
            database.zendeRaResultDao(),
            database.zendeRaResultDao2(),
            SearchResultItemMapper(
                dateUtils,
                stringProvider,
                HolidayLauncherMapper(dateUtils),
                PriceTextFormatter(stringProvider, HtmlTextFormatterFactory.create()),
                HolidayPriceMapper(NumberSymbolFormatter(NumberFormat.getInstance()))
            ),
            ZendeRaResultsPaginationModel()
        )
        // zendeRaResultDao() is called again here, so the holder and the pagination factory each
        // get what their own call returns.
        val interactor = SearchResultsHolder(
            database.zendeRaResultDao(),
            mapPagination,
            SearchResultsModule.createRepository(),
            ShortlistRepositoryImpl(
                database.holidayShortlistDao(),
                dateUtils,
                CountryModule.getCountryProvider(),
                LanguagePickerModule.getLanguageProvider()
            ),
            FiltersFactory.createFiltersRepository(),
            priceToggleResolver,
            RouteFactoryModule.createRouteFactory(),
            stringProvider
        )
        val factory = ZendeRaMapViewModelFactory2(
            interactor,
            PrideVoProviders.provideHolidayViewModel(),
            ShortlistModule.shortlistInteractor(),
            RequestBuilderModule.createRequestBuilder(bundle = bundle),
            FilterAnalyticsEvent(FiltersStabilityHolder(), SearchResultsParamsBuilder(dateUtils)),
            priceToggleResolver,
            ShortlistModule.shortlistTracker(),
            stringProvider,
            DefaultSchedulerProvider()
        )
        // ViewModelProvider returns the instance already held in this fragment's store when one
        // exists. After a configuration change, the graph built above is therefore discarded and
        // the factory goes unused; only the first creation uses these dependencies.
        ViewModelProvider(this, factory).get(ZendeRaMapResultsViewModel::class.java)
    }

    /**
     * A second view model in the same store, keyed by its own class, so it lives beside viewModel
     * rather than replacing it. onViewCreated reads its filters and routeFactory.
     */
    internal val mapViewModel: ZendeRaMapViewModel by lazy {
        ViewModelProvider(
            this,
            ZendeRaMapViewModelFactory(
                SearchResultsModule.createViewModelLauncher(PaginationEditorImpl()),
                LocalizedStrings(ResourceHolder.getStringProvider()),
                RouteFactoryModule.createRouteFactory(),
                SearchResultsModule.createSearchFilters()
            )
        ).get(ZendeRaMapViewModel::class.java)
    }

    /**
     * Registered with the map controller on every onResume, and reports the index of each tapped
     * pin.
     */
    private val mapListener = object : MapIndexListener {
        override fun onIndexSelected(index: Int) {
            val resultsViewModel = viewModel
            val analytics = resultsViewModel.analytics
            analytics.contextData = mapOf("holSearchMap" to "select_pin")
            // The context data is set before tracking so it goes with this event.
            analytics.trackEvent(AnalyticsEvents.holResultsMap)
            resultsViewModel.onSelectedIndexChanged(index)
        }
    }

    /**
     * Lazy so that scrollHelper, declared below, is already initialized when this is first read;
     * an eager initializer here would run before scrollHelper's and receive null.
     */
    internal val snapHelper by lazy {
        GravitySnapHelper(Gravity.CENTER, scrollHelper)
    }

    /**
     * A carousel snap to position n calls onSelectedIndexChanged(n), the same path a pin tap
     * takes, so the map and the carousel settle on one index.
     */
    private val scrollHelper = GravitySnapHelper.SnapListener { position ->
        viewModel.onSelectedIndexChanged(position)
    }

    /**
     * requireContext throws unless the fragment is attached, so the first read must come after
     * attach.
     */
    internal val linearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    override fun onInitialize() {
        // The behavior wraps a controller built from mapConfig and a new MarkerIconHolder, and
        // findMapBehavior later looks it up by its exact class.
        behaviors.behaviorList.add(
            MapBehavior(
                ZendeRaMapController(
                    requireContext(),
                    mapConfig,
                    MarkerIconHolder()
                )
            )
        )
        // Runs only after the behavior is in the list, so the map behavior comes first.
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        // Tracked under the screen name holiday_results_map each time BaseFragment calls this
        // hook.
        viewModel.analytics.trackScreen("holiday_results_map")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Map view teardown runs after the fragment's own onDestroy has finished.
        findMapBehavior()?.mapView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        findMapBehavior()?.apply {
            mapView?.let { mapView ->
                mapController.getViewHandle(mapView)?.let {
                    // The controller's current handle must be a ZendeRaMapResultsState; the cast
                    // throws if it is any other type, and a null handle skips saving.
                    val mapResultsState = it as ZendeRaMapResultsState
                    val interactor = viewModel.interactor
                    // Stores that state under the hash of the current request data. When there is
                    // no request data, the key is 0, so every such case shares one slot.
                    interactor.emptyOperator.setMarker(
                        mapResultsState,
                        interactor.getRequestData()?.hashCode() ?: 0
                    )
                }
            }
            // loadMap runs on the map view whether or not a state was saved, and before the map
            // view itself is paused.
            mapView?.let(mapController::loadMap)
            mapView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        findMapBehavior()?.apply {
            mapView?.onResume()
            // The listener is registered again on each resume, after the map view has resumed.
            mapView?.let {
                mapController.onItemSelected(it, mapListener)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findMapBehavior()?.mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        findMapBehavior()?.apply {
            // isLaidOut is false for a view that has not been laid out yet, and the comparison is
            // false when mapView is null; in both cases the map's onStart is not forwarded.
            if (mapView?.isLaidOut == true) {
                mapView?.onStart()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        findMapBehavior()?.mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.zendeRaMapCustomToolbarContainer.root.applyDefaultInsets()
        findMapBehavior()?.apply {
            // mapView.onCreate runs for every new view, but the mapReady flag limits the
            // controller's initialize to one call per behavior, even when the view is recreated.
            mapView?.let { mapView ->
                mapView.onCreate(savedInstanceState)
                if (!mapReady) {
                    mapController.initialize(mapView)
                    mapReady = true
                }
            }
            // Runs inside apply on the found behavior, so the selected marker is refreshed only
            // when a map behavior exists.
            viewModel.refreshSelectedMarker()
        }
        binding.zendeRaMapCustomToolbarContainer.zendeRaMapCustomBackButton
            .setOnClickListener(AdditionalSectionMapper(this, 0))

        pinsGallery.setupRecyclerView(
            DayFormatter(this),
            DestinationSectionsMapper(this),
            BookingIdentifier(this)
        )

        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // while the fragment lives on. The integer chooses which case DestinationBannerMapper
        // handles; each of 0 to 5 is used once below.
        viewModel.viewState.observe(viewLifecycleOwner, DestinationBannerMapper(this, 0))
        viewModel.carouselTiles.observe(viewLifecycleOwner, DestinationBannerMapper(this, 1))
        viewModel.markers.observe(viewLifecycleOwner, DestinationBannerMapper(this, 2))
        viewModel.selectedState.observe(viewLifecycleOwner, DestinationBannerMapper(this, 3))
        viewModel.paginator.observe(viewLifecycleOwner, DestinationBannerMapper(this, 4))
        // Observed so that its sources run: the applied filters and the shortlist reload the tiles.
        viewModel.filters.observe(viewLifecycleOwner) {}

        // Read once here, so the filters mapping and the bubble click both use this one view
        // model.
        val filtersViewModel = mapViewModel
        // The mapping runs only while this LiveData has an active observer, once for each filters
        // value. The badge counts the selected filters and is hidden when there are none.
        Transformations.map(filtersViewModel.filters) { filters ->
            ZendeRaMapResultsFilterUiModel(
                isVisible = true,
                title = getStringProvider().getString(R.string.search_results_header_filter),
                badgeText = filters.selectedFilters.size.takeIf { it > 0 }?.toString()
            )
        }.observe(viewLifecycleOwner, DestinationBannerMapper(this, 5))

        // Both clicks are debounced by the delay_1000_millis resource, so repeat taps inside that
        // window are dropped. Load more asks for the next page; the bubble opens the holiday
        // filters (type 0).
        loadMoreButton.setDebouncedClickListener(R.integer.delay_1000_millis) { viewModel.requestLoad(false) }
        bubbleItemRoot.setDebouncedClickListener(R.integer.delay_1000_millis) {
            filtersViewModel.routeFactory.openFilters(0)
        }

        // The no-results texts come from the string provider and are set again on each new view.
        with(binding.zendeRaMapNoResults) {
            noResultsTitle.text = getStringProvider().getString(R.string.search_results_no_results_error_title)
            noResultsSubTitle.text = getStringProvider().getString(R.string.search_results_no_results_error_subtitle)
            noResultsButton.root.text = getStringProvider().getString(R.string.search_results_no_results_error_clear_filters_CTA)
        }
    }

    /**
     * Each of these getters reads binding on every call instead of caching a view, so after the
     * view is recreated they return the new views.
     */
    val bubbleItemRoot: FrameLayout
        get() = binding.zendeRaMapCustomToolbarContainer.bubbleItemRoot

    val errorMessage: TextView
        get() = binding.zendeRaMapResultsInfo.errorMessage

    val loadMoreButton: TextView
        get() = binding.zendeRaMapResultsInfo.loadMoreButton

    val loadingText: TextView
        get() = binding.zendeRaMapResultsInfo.loadingText

    val pinsGallery: RecyclerView
        get() = binding.pinsGallery

    val loadingProgressBar: ContentLoadingProgressBar
        get() = binding.zendeRaMapResultsInfo.loadingProgressBar

    val showingResults: TextView
        get() = binding.zendeRaMapResultsInfo.showingResults

    val showingResultsWithRetry: TextView
        get() = binding.zendeRaMapResultsInfo.showingResultsWithRetry

    @ColorRes
    override fun getThemeColor(): Int {
        // Returns the translucent light status bar scrim as this screen's theme color resource.
        return R.color.status_bar_scrim_translucent_light
    }

    // First behavior whose class is exactly MapBehavior
    private fun findMapBehavior(): MapBehavior? =
        behaviors.behaviorList.firstOrNull { it::class == MapBehavior::class } as? MapBehavior

    companion object
}
