/*
 * Wires the object graph for the search results list screen and returns a
 * ZendeRaResultsViewModelFactory2 built around the caller's Bundle. createViewModel makes one
 * PaginationEditorImpl and hands that same editor to the list state holder, the paging repository,
 * every paging source and the ZendeRaStateInteractor. The paging sources get the result DAOs of
 * the Room database and the list and result mappers. ZendeRaResultsRepository gets the network
 * API, those DAOs and several others. The remaining functions build parts that createViewModel,
 * createRepository or outside callers ask for, and each call makes new instances.
 */
package com.valraren.tda.components.search.results.list.di

import android.os.Bundle
import androidx.paging.InvalidatingPagingSourceFactory
import app.networkapi.NetworkApiHolder
import app.contentcards.ContentCardMapper
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.filters.FilterSelectionApplier
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.search.results.list.util.ResultsHolder
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.search.filters.utils.SearchResultsRequestFactory
import com.valraren.tda.components.search.filters.utils.PriceToggleFilterProvider
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.holiday.utils.SearchUtilsStability
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.components.search.results.list.interactors.ZendeRaStateInteractor
import com.valraren.tda.components.search.results.list.mappers.DashTextFormatter
import com.valraren.tda.components.search.results.list.mappers.ExperimentVariants
import com.valraren.tda.components.search.results.list.mappers.HolidayPriceMapper
import com.valraren.tda.components.search.results.list.mappers.ZendeRaListResultMapper
import com.valraren.tda.components.search.results.list.mappers.ZendeRaResultMapper
import com.valraren.tda.components.search.results.list.mappers.LeadPriceFormatter
import com.valraren.tda.components.search.results.list.mappers.SearchExperimentMapper
import com.valraren.tda.components.search.results.list.mappers.SearchModelConverter
import com.valraren.tda.components.search.results.list.mappers.SearchNavigationMapper
import com.valraren.tda.components.search.results.list.mappers.SelectionItemMapper
import com.valraren.tda.components.search.results.list.pagination.ZendeRaListResultsPagingRepositoryImpl
import com.valraren.tda.components.search.results.list.pagination.ZendeRaListResultsPagingSource
import com.valraren.tda.components.search.results.list.pagination.ZendeRaListResultsStateHolder
import com.valraren.tda.components.search.results.list.pagination.PaginationCountHolder
import com.valraren.tda.components.search.results.list.pagination.PaginationEditor
import com.valraren.tda.components.search.results.list.pagination.PaginationEditorImpl
import com.valraren.tda.components.search.results.list.adapters.PaginationState
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.components.search.results.list.repositories.ResultsPaginationTracker
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.filters.FiltersNetworkMapperImpl
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModelFactory2
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.utils.MarketProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl as RoomDb
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateServiceLocator
import app.analytics.events2.ContentCardTracker
import app.search.analytics.FilterAnalytics
import app.search.analytics.SearchResultsParamsBuilder
import com.valraren.tda.components.filters.FiltersStabilityHolder
import app.holiday.search.ZendeRaFormMapper
import app.holiday.search.ZendeRaUtilsHolder
import app.pridevo.factory.PrideVoProviders
import app.braze.contentcards.ContentCardMapperImpl
import navigation.HolidayLauncherMapper
import com.valraren.tda.data.network.NetworkModule
import pricing2.PriceFormatter
import app.remoteconfig.RemoteConfigModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.search.config2.SearchConfigRepository
import app.di3.SearchFormFactory
import app.search.holiday.ZendeRaProvider
import shortlist.ShortlistModule
import appcontext.TimeProvider

import java.text.NumberFormat
import java.util.Objects

/**
 * Holds no fields of its own, so two createViewModel calls produce separate graphs, apart from
 * anything the called providers share.
 */
object SearchResultsModule {

    init {
        // Default pagination objects are built once when the module is loaded
        PaginationState.Idle
        PaginationCountHolder()
    }

    /**
     * The bundle goes both to the factory and to RequestBuilderModule.createRequestBuilder, where
     * its "deepLink" flag picks the request builder.
     */
    fun createViewModel(bundle: Bundle): ZendeRaResultsViewModelFactory2 {
        // Created once per createViewModel call and shared by reference. Giving any one consumer a
        // second editor would split pagination state between the state holder, the paging
        // repository, each paging source and the interactor.
        val paginationEditor = PaginationEditorImpl()
        // The state holder gets its own ZendeRaResultsRepository from createRepository and its own
        // SelectionItemMapper, separate from the one built for ZendeRaStateInteractor.
        val stateHolder = ZendeRaListResultsStateHolder(
            createRepository(),
            SelectionItemMapper(DateServiceLocator.getDateService()),
            ResourceHolder.getStringProvider(),
            paginationEditor,
            ZendeRaListResultsPagingRepositoryImpl(
                paginationEditor,
                InvalidatingPagingSourceFactory {
                    // InvalidatingPagingSourceFactory runs this lambda each time the pager needs a
                    // new source, for example after invalidate(). Every source therefore gets
                    // freshly built mappers, including two separate ExperimentVariants each with
                    // its own createStore() result, but the same paginationEditor.
                    // ResultsHolder.viewModelLazy.value is read at each source creation.
                    ZendeRaListResultsPagingSource(
                        ResourceHolder.createResourceProvider(),
                        (TdaApplication.roomDatabase as RoomDb).zendeRaResultDao(),
                        (TdaApplication.roomDatabase as RoomDb).zendeRaResultDao2(),
                        ZendeRaResultMapper(ContentCardMapper()),
                        ZendeRaListResultMapper(
                            DateServiceLocator.getDateService(),
                            ResourceHolder.getStringProvider(),
                            ResourceHolder.createResourceProvider(),
                            ResultsHolder.viewModelLazy.value,
                            HolidayPriceMapper(NumberSymbolFormatter(NumberFormat.getInstance())),
                            HolidayLauncherMapper(
                                DateServiceLocator.getDateService()
                            ),
                            LeadPriceFormatter(
                                ResourceHolder.getStringProvider(),
                                NumberFormat.getInstance()
                            ),
                            SearchExperimentMapper(
                                ResourceHolder.getStringProvider(),
                                ExperimentVariants(RemoteConfigModule.createStore()),
                                MarketProvider.createMarket()
                            ),
                            DashTextFormatter(ResourceHolder.getStringProvider(), DateServiceLocator.getDateService()),
                            ExperimentVariants(RemoteConfigModule.createStore()),
                            ContentCardMapperImpl(ResourceHolder.getStringProvider(), ResourceHolder.createResourceProvider())
                        ),
                        paginationEditor
                    )
                }
            )
        )
        // Throws NullPointerException when brazeHelper is null, so the factory is never built
        // without it; only the check matters here, not the returned value.
        Objects.requireNonNull(TdaApplication.brazeHelper)
        // SearchNavigationMapper gets a HolidayDateResolver of its own from
        // createFilterRequestBuilder, separate from the one inside the request builder created a
        // few arguments earlier.
        return ZendeRaResultsViewModelFactory2(
            bundle,
            stateHolder,
            createViewModelLauncher(paginationEditor = paginationEditor),
            PrideVoProviders.provideHolidayViewModel(),
            ShortlistModule.shortlistInteractor(),
            SearchFormFactory.provideSearchForm(),
            RouteFactoryModule.createRouteFactory(),
            RequestBuilderModule.createRequestBuilder(bundle = bundle),
            DefaultSchedulerProvider(),
            PriceToggleResolver(ResourceHolder.getStringProvider()),
            ShortlistModule.shortlistTracker(),
            createSearchFilters(),
            SearchNavigationMapper(
                ResourceHolder.getStringProvider(),
                QueryParamsFactory(),
                DateServiceLocator.getDateService(),
                RequestBuilderModule.createFilterRequestBuilder()
            ),
            ExternalIntents(ContextHolder.getContextProvider(), ResourceHolder.getStringProvider()),
            ContentCardTracker()
        )
    }

    /**
     * Builds a new FilterAnalytics on each call. It is called both for the view model factory and
     * for ResultsPaginationTracker in createRepository, so those two hold different instances.
     */
    fun createSearchFilters(): FilterAnalytics {
        return FilterAnalytics(
            ContextHolder.getContextProvider(),
            FiltersStabilityHolder(),
            SearchResultsParamsBuilder(DateServiceLocator.getDateService())
        )
    }

    /**
     * Two separate ZendeRaRequestMapper instances are built here: one wrapped by
     * SearchResultsRequestFactory and one passed directly.
     */
    fun createHolidayFormMapper(): ZendeRaFormMapper {
        // Each SearchUtilsStability is its own instance as well, so the two request mappers share
        // no object built in this function.
        return ZendeRaFormMapper(
            ZendeRaUtilsHolder(PassengerSummaryFormatter(ResourceHolder.getStringProvider())),
            SearchResultsRequestFactory(ZendeRaRequestMapper(DateServiceLocator.getDateService(), SearchUtilsStability())),
            ZendeRaRequestMapper(DateServiceLocator.getDateService(), SearchUtilsStability()),
        )
    }

    /**
     * Takes the editor as a parameter rather than creating one, so the interactor holds the same
     * pagination editor as the list state holder in createViewModel. The zendeRaResultFilterDao it
     * gets comes from the same database that createRepository also reads it from.
     */
    fun createViewModelLauncher(
        paginationEditor: PaginationEditor
    ): ZendeRaStateInteractor = ZendeRaStateInteractor(
        FiltersFactory.createFiltersRepository(),
        ShortlistRepositoryImpl(
            (TdaApplication.roomDatabase as RoomDb).holidayShortlistDao(),
            DateServiceLocator.getDateService(),
            CountryModule.getCountryProvider(),
            LanguagePickerModule.getLanguageProvider()
        ),
        HolidayRepositoryModule.provideHolidayFormViewModel(HolidayFormType.SEARCH),
        RouteFactoryModule.createRouteFactory(),
        SelectionItemMapper(DateServiceLocator.getDateService()),
        PriceToggleResolver(ResourceHolder.getStringProvider()),
        (TdaApplication.roomDatabase as RoomDb).zendeRaResultFilterDao(),
        paginationEditor
    )

    /**
     * Builds the data layer: a SearchConfigRepository from the season selector repository and a
     * wrapped network API, plus the network API itself, DAOs of one Room database, and the price
     * and filter mappers and formatters.
     */
    fun createRepository(): ZendeRaResultsRepository {
        // getNetworkApi is called again for NetworkApiHolder; whether both calls return one
        // instance is decided inside NetworkModule.
        val networkApi = NetworkModule.getNetworkApi()
        val seasonSelectorRepository = ZendeRaProvider.createSeasonSelectorRepository()
        val searchConfigRepository = SearchConfigRepository(
            seasonSelectorRepository,
            NetworkApiHolder(NetworkModule.getNetworkApi()),
            ResourceHolder.getStringProvider()
        )
        // Six DAOs here come from the same roomDatabase, each through a cast that throws
        // ClassCastException if it holds another type; zendeRaResultDao and zendeRaResultDao2 are
        // also given to every paging source.
        return ZendeRaResultsRepository(
            networkApi,
            searchConfigRepository,
            CountryModule.getCountryProvider(),
            DateServiceLocator.getDateService(),
            (TdaApplication.roomDatabase as RoomDb).zendeRaResultDao(),
            (TdaApplication.roomDatabase as RoomDb).zendeRaResultDao2(),
            (TdaApplication.roomDatabase as RoomDb).filtersDao(),
            (TdaApplication.roomDatabase as RoomDb).zendeRaResultFilterDao(),
            (TdaApplication.roomDatabase as RoomDb).searchResultsDao(),
            PriceToggleFilterProvider(ResourceHolder.getStringProvider()),
            FiltersNetworkMapperImpl(),
            createPriceFormatter(),
            (TdaApplication.roomDatabase as RoomDb).holidayShortlistDao(),
            LanguagePickerModule.getLanguageProvider(),
            TimeProvider(),
            ResultsPaginationTracker(createSearchFilters()),
            SearchModelConverter()
        )
    }

    /**
     * CurrencyDtoMapper is passed as an object reference, not built, so every PriceFormatter
     * shares it. NumberFormat.getInstance() returns a formatter for the default locale in effect
     * when this runs.
     */
    fun createPriceFormatter(): PriceFormatter = PriceFormatter(
        ResourceHolder.getStringProvider(),
        NumberSymbolFormatter(NumberFormat.getInstance()),
        CurrencyDtoMapper
    )
}
