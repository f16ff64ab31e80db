package app.di.provider

import annotations.ApiAnnotation
import app.account.di.AccountModule
import app.di3.SearchFormFactory
import app.network.client2.ApiProvider
import app.search.di.SearchDiModule
import app.search.di2.SearchModule
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.network.NetworkCacheProvider
import search.tabs.SearchTabsGate
import search.tabs.SearchTabsRepository
import shortlist.ShortlistModule

/**
 * Builds the search tabs dependencies.
 */
object DependencyProvider {


    @ApiAnnotation
    fun provideAncillaryRepository(): SearchTabsGate {
        // Each call builds a new SearchTabsGate and calls every provider again. The arguments are
        // named after the SearchTabsGate constructor, so each provider reaches its own slot.
        return SearchTabsGate(
            cacheClearer = HolidayRepositoryModule.provideZendeRaUseCase(),
            sessionClearer = SearchFormFactory.provideDestinationRepository(),
            shortlistClearer = SearchDiModule.provideRecentlyViewedRepository(),
            shortlistRepository = ShortlistModule.shortlistDataRepository(),
            wishlistSync = SearchModule.provideSearchRepository(),
            accountRepository = AccountModule.createAccountRepository(),
            market = ServiceLocator.getMarket(),
            searchTabsRepository = createGardaStore(),
        )
    }

    /**
     * Each call creates a new SearchTabsRepository. It combines the network API, the search tabs
     * DAO from the application database, and the evictor of the shared HTTP cache.
     */
    fun createGardaStore(): SearchTabsRepository {
        return SearchTabsRepository(
            ApiProvider.getApi(),
            TdaApplication.roomDatabase.searchTabsDao(),
            NetworkCacheProvider.getInstance(
                TdaApplication.instance
            )
                .cacheManager
        )
    }
}
