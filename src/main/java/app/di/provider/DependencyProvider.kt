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
        // positional, so their order must follow the SearchTabsGate constructor.
        return SearchTabsGate(
            HolidayRepositoryModule.provideRepository(),
            SearchDiModule.provide(),
            SearchModule.provide(),
            AccountModule.provide(),
            ShortlistModule.provide(),
            SearchFormFactory.create(),
            ServiceLocator.provide(),
            createGardaStore(),
        )
    }

    /**
     * Each call creates a new SearchTabsRepository. It combines the network API, the garda DAO
     * from the application database, and a cache built from the application instance.
     */
    fun createGardaStore(): SearchTabsRepository {
        return SearchTabsRepository(
            ApiProvider.getApi(),
            TdaApplication.roomDatabase.gardaDao(),
            NetworkCacheProvider.getFactory(
                TdaApplication.instance
            )
                .create()
        )
    }
}
