package com.valraren.tda.components.search.excursion.fragments

import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.events2.ContentCardTracker
import app.dispatch5.DefaultDispatcherProvider
import app.contentcards.ContentCardMapper
import app.resources.ResourceValues
import booking.repository.ExcursionBookingMapper
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionResultsInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionListMapper
import com.valraren.tda.components.excursions.mappers.ExcursionMapperDependencies
import com.valraren.tda.components.excursions.mappers.ReviewStatisticsMapper
import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository
import com.valraren.tda.components.excursions.repository.ExcursionSortingOptionsRepositoryImpl
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.filters.FiltersNetworkMapperImpl
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsProvider
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsMediator
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsPagingSourceImpl
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsPagingSourceModel
import com.valraren.tda.components.search.excursion.screenactions.ExcursionsResultsScreenActions
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsData
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModelFactory2
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.network.NetworkModule
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateServiceLocator
import core.holder.DateHelperHolder
import factory2.ExcursionsRepositoryFactory
import factory2.InteractorFactory
import routing.RouteFactoryModule
import shortlist.ShortlistModule
import java.text.NumberFormat

/**
 * Excursion results: sorting and filters above a paged grid of excursion cards, with the transient
 * loading, error and no-results states below. The search comes from the ExcursionsFragmentExtras
 * under EXTRAS; the view model, built on first use, holds everything else.
 */
class ExcursionResultsFragment : BaseComposeFragment() {

    /**
     * The search this screen lists; a fragment opened without extras searches with no criteria.
     */
    private val resultsData: ExcursionResultsData by lazy {
        val extras = arguments?.getParcelable<ExcursionsFragmentExtras>(EXTRAS) ?: ExcursionsFragmentExtras()
        ExcursionResultsData(
            hotelId = extras.hotelId,
            hotelName = extras.hotelName,
            fromDate = extras.fromDate,
            toDate = extras.toDate,
            reservationCode = extras.bookingRef,
            campaign = extras.campaign,
            categoryId = extras.categoryId,
            cityId = extras.cityId,
            venueId = extras.venueId,
            excursionId = extras.excursionId,
            coordinates = extras.coordinates,
            fromExcursionSearchForm = extras.fromExcursionSearchForm,
            location = extras.location,
            filters = extras.filters,
            promoCode = extras.promo,
            text = extras.text,
            categoryIn = extras.categoryIn,
            countryId = extras.countryId
        )
    }

    /**
     * Built on first access, after the fragment is attached; ViewModelProvider then keeps the same
     * instance for this fragment.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: ExcursionResultsViewModel2 by lazy {
        ViewModelProvider(this, createViewModelFactory()).get(ExcursionResultsViewModel2::class.java)
    }

    /**
     * Callbacks of the results screen, created on first read and then shared by every section.
     */
    val screenActionsLazy: Lazy<ExcursionsResultsScreenActions> = lazy {
        val viewModel = getViewModel()
        ExcursionsResultsScreenActions(
            onCardClick = { viewModel.openExcursionDetails(it) },
            onUpdateShortList = { viewModel.updateExcursionShortlistStatus(it) },
            onSortingOptionSelected = SortingOptionSelectedReference(viewModel),
            launchFiltersScreen = LaunchFiltersScreenAction(viewModel),
            launchDeeplink = LaunchDeeplinkAction(viewModel),
            onBookingHeaderSelected = BookingHeaderSelectedAction(viewModel),
            handleError = HandleErrorAction(viewModel)
        )
    }

    /**
     * Two columns on screens at least 600dp wide, one otherwise.
     */
    val columnCountLazy: Lazy<Int> = lazy {
        if (resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) 2 else 1
    }

    fun getViewModel(): ExcursionResultsViewModel2 = viewModel

    override val uiScreen: @Composable () -> Unit = {
        val viewModel = getViewModel()
        val sortingState by viewModel.uiEffects.collectAsState()
        val filtersState by viewModel.pendingActions.collectAsState()
        val searchState by viewModel.resultState.collectAsState()
        val excursionCards by viewModel.excursionCards.collectAsState()
        // The paging flow is cached in the view model's scope, so a recomposition keeps the pages
        // already loaded.
        val pagingFlow = remember(viewModel) {
            viewModel.excursionResultsPagingSource.pagingDataFlow().cachedIn(viewModel.viewModelScope)
        }
        val pagingItems = pagingFlow.collectAsLazyPagingItems()
        // A new request, sort or filter selection (noResultsEvent) reloads the results from the start.
        DisposableEffect(pagingItems) {
            val refresh = DatePickerObserver(pagingItems, 2)
            viewModel.noResultsEvent.observe(viewLifecycleOwner, refresh)
            onDispose { viewModel.noResultsEvent.removeObserver(refresh) }
        }
        val scaffoldState: ScaffoldState = rememberScaffoldState()
        TuiTheme {
            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = { hostState ->
                    SnackbarHost(hostState) { data ->
                        ScreenContentComposable(this@ExcursionResultsFragment, searchState)(data)
                    }
                }
            ) {
                ExcursionResultsScreenContent(
                    searchFilter = sortingState,
                    viewModel = filtersState,
                    uiState = this@ExcursionResultsFragment,
                    pagingItems = pagingItems,
                    cardModels = excursionCards.orEmpty(),
                    sortOptions = searchState
                )(scaffoldState)
            }
        }
    }

    override fun onBecomeVisible() = Unit

    /**
     * Back from an error state leaves the results screen.
     */
    fun handleBackNavigation() {
        navigateBack()
    }

    /**
     * Suspends while collecting: each shortlist addition shows its banner in turn.
     */
    suspend fun showShortlistBanners(scaffoldState: ScaffoldState) {
        shortlistBannerCoroutine(this, scaffoldState)
    }

    @OptIn(ExperimentalPagingApi::class)
    private fun createViewModelFactory(): ExcursionResultsViewModelFactory2 {
        val database = TdaApplication.roomDatabase
        val stringProvider = ResourceHolder.getStringProvider()
        val api = NetworkModule.getNetworkApi()
        val analytics = InteractorFactory.provideAnalyticsInteractor()
        val listMapper = ExcursionListMapper(
            PriceDetailsDtoMapper(CurrencyDtoMapper),
            ImageDtoMapper,
            FiltersNetworkMapperImpl(),
            NumberSymbolFormatter(NumberFormat.getInstance()),
            ContentCardMapper(),
            ExcursionBookingMapper(),
            ResourceValues(ContextHolder.getContextProvider()),
            ReviewStatisticsMapper(stringProvider),
            stringProvider
        )
        // One model is both read by the paging source and edited by the view model, so sorting
        // and filter changes reach the next page request.
        val pagingModel = ExcursionResultsPagingSourceModel(resultsData)
        val resultsRepository = ExcursionResultsRepository(
            api,
            database.excursionListDao(),
            listMapper,
            FiltersNetworkMapperImpl(),
            database.filtersDao(),
            database.contentCardDao(),
            stringProvider,
            analytics
        )
        return ExcursionResultsViewModelFactory2(
            ExcursionResultsInteractor(FiltersFactory.createFiltersRepository(), api),
            RecentlyViewedExcursionsProvider.createInteractor(),
            ExcursionSortingOptionsRepositoryImpl(api),
            listMapper,
            RouteFactoryModule.createRouteFactory(),
            ExcursionsRepositoryFactory.provideExcursionsRepository(),
            analytics,
            ShortlistModule.shortlistRepository(),
            resultsData,
            ExcursionMapperDependencies(
                stringProvider,
                DateHelperHolder(DateServiceLocator.getDateService()),
                ServiceLocator.getMarket()
            ),
            TdaApplication.brazeHelper.createContentCardSource(ContextHolder.getContextProvider().getContext()),
            ContentCardTracker(),
            CrashReporterProvider.getCrashReporter(),
            ExcursionResultsPagingSourceImpl(
                database,
                ExcursionResultsMediator(resultsRepository, database, pagingModel),
                pagingModel,
                listMapper
            ),
            pagingModel,
            DefaultDispatcherProvider()
        )
    }

    companion object {
        /** Argument key of the ExcursionsFragmentExtras describing the search. */
        const val EXTRAS = "excursion_fragment_extras"

        private const val TABLET_MIN_WIDTH_DP = 600
    }
}
