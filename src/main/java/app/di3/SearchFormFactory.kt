/*
 * Assembles a ZendeRaResultsFetcher and the helpers it depends on from service locators and the
 * Room database, building fresh instances on every call with no caching. provideSearchForm
 * composes the other two functions, and the locators and TdaApplication.roomDatabase are read only
 * when a function runs, not when the object is first loaded.
 */
package app.di3

import app.zendera.ZendeRaMapper
import app.search.holiday.ZendeRaProvider
import com.valraren.tda.components.search.filters.utils.SearchResultsRequestFactory
import com.valraren.tda.components.search.holiday.module.HolidayModule
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.TdaApplication
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import telnenia.ZendeRaResultsFetcher
import bradeno.RecentSearchStore
import app.network.client2.ApiProvider

/**
 * A Kotlin singleton that holds no state, so calling its functions from different places never
 * shares the objects they build.
 */
object SearchFormFactory {

     /**
      * Each call builds a new fetcher. The recent search store gets its own ZendeRaMapper,
      * separate from the one passed here. provideSearchDateHelper() is called twice, once directly
      * and once for the request factory.
      */
     fun provideSearchForm(): ZendeRaResultsFetcher = ZendeRaResultsFetcher(
        searchRepository = provideDestinationRepository(),
        holidayRepository = provideHolidayRepository(),
        tripsRepository = HolidayRepositoryModule.provideSearchResponseRepository(),
        dispatchers = HolidayRepositoryModule.provideSearchRepository(),
        resultsRepository = SearchResultsModule.createRepository(),
        shortlistRepository = ZendeRaProvider.createSeasonSelectorRepository(),
        seasonRepository = ZendeRaProvider.createSearchDependencies(),
        zendeRaFormAndSearchesDao = TdaApplication.roomDatabase.zendeRaFormAndSearchesDao(),
        holidayUtils = HolidayRepositoryModule.provideSearchDateHelper(),
        filtersUtils = SearchResultsRequestFactory(HolidayRepositoryModule.provideSearchDateHelper()),
        stringProvider = ResourceHolder.getStringProvider(),
        logUtils = LoggerProvider.getLogger()
    )

    /**
     * Builds a new ZendeRaMapper on each call from HolidayModule's utils, the shared date service
     * and a PassengerSummaryFormatter wrapping the string provider; it is used both as
     * holidayRepository in provideSearchForm and inside provideDestinationRepository.
     */
    fun provideHolidayRepository(): ZendeRaMapper = ZendeRaMapper(
        selectionSummaryFormatter = HolidayModule.provideUtils(),
        dateUtils = DateServiceLocator.getDateService(),
        passengerSummaryFormatter = PassengerSummaryFormatter(ResourceHolder.getStringProvider())
    )

    /**
     * Combines the network api, the country provider, the recent searches DAO and a freshly built
     * ZendeRaMapper into a RecentSearchStore, with the date service passed as dateHelper.
     */
    fun provideDestinationRepository(): RecentSearchStore = RecentSearchStore(
        api = ApiProvider.getApi(),
        countryProvider = CountryModule.getCountryProvider(),
        recentSearchesDao = TdaApplication.roomDatabase.recentSearchesDao(),
        holidayMapper = provideHolidayRepository(),
        dateHelper = DateServiceLocator.getDateService()
    )
}
