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
import app.account.di.AccountModule
import appconfig.AppConfigModule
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
import com.valraren.tda.components.filters.FiltersMapper
import com.valraren.tda.components.filters.FiltersModule
import com.valraren.tda.components.highlights.fragments.HighlightsObservers
import com.valraren.tda.components.languagepicker.modules.LanguageModule
import search.holiday.di.ZendeRaModule
import com.valraren.tda.components.search.results.list.di.RequestModule
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.components.search.results.list.mappers.PriceMapper
import com.valraren.tda.components.search.results.list.pagination.ZendeRaResultsPaginationModel
import com.valraren.tda.components.search.results.list.pagination.SearchFiltersPaginationModel
import com.valraren.tda.components.search.results.list.request.builder.DeepLinkRequestBuilder
import com.valraren.tda.components.search.results.list.request.builder.SearchRequestBuilder
import com.valraren.tda.components.search.results.list.util.SearchResultsMessageProvider
import com.valraren.tda.components.search.results.list.util.SearchResultsUtilProvider
import com.valraren.tda.components.search.results.map.adapters.ZendeRaMapResultsAdapter
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapController
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapResultsConfig
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapResultsState
import com.valraren.tda.components.search.results.map.mapui.MarkerIconHolder
import com.valraren.tda.components.search.results.map.pagination.ZendeRaMapPagination
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapResultsViewModel
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapResultsViewModelFactory
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapViewModel
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapViewModelFactory
import com.valraren.tda.components.shortlist.repository.ShortlistRepository
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.databinding.ZendeRaMapResultsFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsActions
import com.valraren.utils.NumberFormatter
import com.valraren.utils.date.DateServiceLocator
import dimensions.toCardWidth
import app.dispatch5.DispatcherProvider
import filterdates.FilterDatesMapper
import filtermappers.FilterUiMapper
import map.marker.MapUiSettings
import com.valraren.tda.components.search.results.list.di.RequestBuilderModule
import requestdates.RequestDatesMapper
import routing.RouteFactoryModule
import searchdates.SearchDatesMapper
import searchinteractor.HolidaySearchResultsInteractor
import searchmappers.ZendeRaFilterMapper
import com.valraren.tda.components.search.results.list.mappers.ZendeRaResultMapper
import searchsort.SearchSortModule
import sorting.SortingModule
import java.text.NumberFormat

class ZendeRaMapResultsFragment :
    BaseFragment(R.layout.holiday_search_map_results_fragment) {

    val binding by viewBinding(ZendeRaMapResultsFragmentBinding::bind)

    private val mapConfig by lazy {
        ZendeRaMapResultsConfig(MapUiSettings(false, false, true, false, true, null, 366), 1)
    }
    internal val coreUtils by lazy { ServiceLocator.getMarket() }

    internal val itemType by lazy {
        // Falls back to -1 only when there is no arguments bundle; a bundle without the key yields
        // 0.
        arguments?.getInt("ITEM_TYPE") ?: -1
    }

    internal val maxWidth by lazy {
        val resources = requireContext().resources
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16)
        val screenWidth = resources.displayMetrics.widthPixels
        // Only one margin is removed. For example, a 1080 px screen and a 48 px margin give 1032
        // px, which is used unless the dimen_672 maximum is smaller.
        val widthWithoutMargin = screenWidth - margin
        val maximumWidth = resources.getDimensionPixelSize(R.dimen.dimen_672)
        (if (widthWithoutMargin >= maximumWidth) maximumWidth else widthWithoutMargin).toCardWidth()
    }

    val pinsAdapter by lazy {
        ZendeRaMapResultsAdapter(
            MapResultsListenerImpl(this)
        )
    }

    val viewModel: ZendeRaMapResultsViewModel by lazy {
        // Throws when the fragment has no arguments; the same bundle feeds both request builders.
        val bundle = requireArguments()
        val resultsDao = TdaApplication.roomDatabase.zendeRaResultsDao()
        val paginationResultsDao = TdaApplication.roomDatabase.zendeRaResultsDao()
        val paginationDao = TdaApplication.roomDatabase.zendeRaPaginationDao()
        val resultDateUtils = DateServiceLocator.getDateService()
        val resultStringProvider = ResourceHolder.getStringProvider()
        val searchResultsUtil = SearchResultsUtilProvider.instance
        val searchDatesMapper = SearchDatesMapper(DateServiceLocator.getDateService())
        val priceMapper = PriceMapper(NumberFormatter(NumberFormat.getInstance()))
        val resultMapper = ZendeRaResultMapper(
            resultDateUtils,
            resultStringProvider,
            searchDatesMapper,
            searchResultsUtil,
            priceMapper
        )
        // Every field keeps its default (the 16383 mask covered all fourteen parameters); a fresh
        // pagination model is created each time this lazy runs.
        val paginationModel = ZendeRaResultsPaginationModel()
        val mapPagination = ZendeRaMapPagination(paginationResultsDao, paginationDao, resultMapper, paginationModel)
        val searchResultsRepository = SearchResultsModule.searchResultsRepository()
        val messageProvider = SearchResultsMessageProvider(ResourceHolder.getStringProvider())
        val shortlistRepository = ShortlistRepository(
            TdaApplication.roomDatabase.shortlistDao(),
            DateServiceLocator.getDateService(),
            CountryModule.countryProvider(),
            LanguageModule.languageProvider()
        )
        val filtersRepository = FiltersModule.filtersRepository()
        val interactor = HolidaySearchResultsInteractor(
            resultsDao,
            mapPagination,
            searchResultsRepository,
            shortlistRepository,
            filtersRepository,
            messageProvider,
            RouteFactoryModule.routeFactory(),
            ResourceHolder.getStringProvider()
        )
        val deepLinkRequestBuilder = DeepLinkRequestBuilder(
            bundle,
            AccountModule.accountRepository(),
            RequestDatesMapper(DateServiceLocator.getDateService()),
            ZendeRaModule.formRepository(HolidayFormType.SEARCH),
            ZendeRaModule.passengersRepository(),
            ZendeRaModule.datesRepository(),
            FiltersModule.filtersRepository(),
            ZendeRaModule.searchUtils(),
            RequestBuilderModule.requestParamsBuilder(),
            SortingModule.sortingProvider(),
            RequestModule.requestFactory()
        )
        val searchRequestBuilder = SearchRequestBuilder(bundle, RequestBuilderModule.requestParamsBuilder())
        // Both builders are created; the arguments decide which one is used
        val requestBuilder = if (bundle.getBoolean("deepLink")) deepLinkRequestBuilder else searchRequestBuilder
        val appConfig = AppConfigModule.appConfig()
        val sortRepository = SearchSortModule.sortRepository()
        val stringProvider = ResourceHolder.getStringProvider()
        val filterUiMapper = FilterUiMapper(FiltersMapper(), FilterDatesMapper(DateServiceLocator.getDateService()))
        val filterMessageProvider = SearchResultsMessageProvider(ResourceHolder.getStringProvider())
        val sortTracker = SearchSortModule.sortTracker()
        val factory = ZendeRaMapResultsViewModelFactory(
            interactor,
            appConfig,
            sortRepository,
            requestBuilder,
            filterUiMapper,
            filterMessageProvider,
            sortTracker,
            stringProvider,
            DispatcherProvider()
        )
        // The factory is used only when this fragment's ViewModelStore has no instance yet.
        // Otherwise the existing ViewModel is returned and everything built above is discarded.
        ViewModelProvider(this, factory).get(ZendeRaMapResultsViewModel::class.java)
    }

    internal val mapViewModel: ZendeRaMapViewModel by lazy {
        ViewModelProvider(
            this,
            ZendeRaMapViewModelFactory(
                SearchResultsModule.filtersRepository(SearchFiltersPaginationModel()),
                ZendeRaFilterMapper(ResourceHolder.getStringProvider()),
                RouteFactoryModule.routeFactory(),
                SearchResultsModule.resultsTracker()
            )
        ).get(ZendeRaMapViewModel::class.java)
    }

    private val mapListener = object : MapIndexListener {
        override fun onIndexSelected(index: Int) {
            // viewModel is read at selection time, so its lazy setup can first run from a map
            // callback.
            val resultsViewModel = viewModel
            val analytics = resultsViewModel.analytics
            analytics.contextData = mapOf("holSearchMap" to "select_pin")
            // The context data is set before trackAction so it goes with this action.
            analytics.trackAction(AnalyticsActions.SELECT_MAP_PIN)
            resultsViewModel.onMarkerSelected(index)
        }
    }

    internal val snapHelper by lazy {
        GravitySnapHelper(Gravity.CENTER, scrollHelper)
    }

    /**
     * Declared after snapHelper but read only when that lazy is first used, which happens after
     * construction. If snapHelper were made eager, this listener would still be null when
     * GravitySnapHelper is built.
     */
    private val scrollHelper = GravitySnapHelper.SnapListener { position ->
        mapViewModel.onItemSelected(position)
    }

    internal val linearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    override fun onInitialize() {
        // Until this adds the behavior, findMapBehavior returns null and every lifecycle forward
        // below does nothing.
        behaviors.behaviorList.add(
            MapBehavior(
                ZendeRaMapController(
                    requireContext(),
                    mapConfig,
                    MarkerIconHolder()
                )
            )
        )
        // Runs only after the behavior is in the list, so it sees the map behavior.
        behaviors.onViewCreatedHelper()
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("holiday_results_map")
    }

    /**
     * The map view is destroyed after super.onDestroy; this is a no-op if no MapBehavior was
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        findMapBehavior()?.mapView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        findMapBehavior()?.apply {
            mapView?.let { mapView ->
                mapController.getViewHandle(mapView)?.let {
                    // Unchecked cast: a view handle of any other type throws here, during onPause.
                    val mapResultsState = it as ZendeRaMapResultsState
                    val interactor = viewModel.interactor
                    interactor.mapStateCache.saveMapState(
                        mapResultsState,
                        interactor.getRequestData()?.hashCode() ?: 0
                    )
                }
            }
            // Runs after the state has been saved and before mapView.onPause, so the save reads
            // the map as it stood.
            mapView?.let(mapController::loadMap)
            mapView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        findMapBehavior()?.apply {
            mapView?.onResume()
            mapView?.let {
                // Registers mapListener again on every resume, so pin selection reaches the
                // listener only after onResume.
                mapController.onItemSelected(it, mapListener)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards to the map view after super has written the fragment's own state to the same
        // bundle.
        findMapBehavior()?.mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        findMapBehavior()?.apply {
            // onStart reaches the map view only once it has been laid out; an earlier start is
            // skipped, not deferred.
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
            mapView?.let { mapView ->
                mapView.onCreate(savedInstanceState)
                // mapReady keeps initialize to one call per behavior, while onCreate above still
                // gets every savedInstanceState.
                if (!mapReady) {
                    mapController.initialize(mapView)
                    mapReady = true
                }
            }
            // Inside the apply block, so the search selection is requested only when a MapBehavior
            // has been registered.
            viewModel.getVelroVex()
        }
        binding.zendeRaMapCustomToolbarContainer.zendeRaMapCustomBackButton
            .setOnClickListener(ZendeRaMapClickListener(this, 0))

        pinsGallery.setupRecyclerView(
            PinsGalleryLayoutManagerProvider(this),
            PinsGalleryAdapterProvider(this),
            PinsGallerySnapHelperProvider(this)
        )

        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // while the fragment lives on.
        viewModel.mapResultsPagination.observe(viewLifecycleOwner, HighlightsObservers.sharedObserver)
        // The integer chooses which case ZendeRaMapObserver handles; each of 0 to 5 is used
        // once below.
        viewModel.destinationTitle.observe(viewLifecycleOwner, ZendeRaMapObserver(this, 0))
        viewModel.resultsCount.observe(viewLifecycleOwner, ZendeRaMapObserver(this, 1))
        viewModel.resultsError.observe(viewLifecycleOwner, ZendeRaMapObserver(this, 2))
        viewModel.searchFrom.observe(viewLifecycleOwner, ZendeRaMapObserver(this, 3))
        viewModel.filterUiModel.observe(viewLifecycleOwner, ZendeRaMapObserver(this, 4))

        val filtersViewModel = mapViewModel
        // The mapping runs only while this LiveData has an active observer, once for each
        // filtersDiffLiveData value.
        Transformations.map(filtersViewModel.filtersDiffLiveData) { filtersViewModel.filterMapper.getFilterUiModel(it) }
            .observe(viewLifecycleOwner, ZendeRaMapObserver(this, 5))

        // Both clicks are debounced by the delay_1000_millis resource, so repeat taps inside that
        // window are dropped.
        loadMoreButton.setDebouncedClickListener(R.integer.delay_1000_millis, LoadMoreClickAction(this))
        bubbleItemRoot.setDebouncedClickListener(R.integer.delay_1000_millis, BubbleItemClickAction(this))

        with(binding.zendeRaMapNoResults) {
            noResultsTitle.text = getStringProvider().getString(R.string.search_results_no_results_error_title)
            noResultsSubTitle.text = getStringProvider().getString(R.string.search_results_no_results_error_subtitle)
            noResultsButton.root.text = getStringProvider().getString(R.string.search_results_no_results_error_clear_filters_CTA)
        }
    }

    /**
     * These getters go through binding on each access, so they are valid only while the view
     * exists.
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
        return R.color.status_bar_scrim_translucent_light
    }

    // First behavior whose class is exactly MapBehavior
    private fun findMapBehavior(): MapBehavior? =
        behaviors.behaviorList.firstOrNull { it::class == MapBehavior::class } as? MapBehavior

    companion object
}
