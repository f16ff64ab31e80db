package com.valraren.tda.components.search.holiday.module

import app.network.client2.ApiProvider
import appcontext.TimeProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.holiday.utils.SearchUtilsStability
import com.valraren.tda.components.search.results.list.di.SearchResultsListModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.date.DateServiceLocator
import confignetwork.NetworkApiHolder
import app.search.departure2.DeparturePickerFactory
import vo.VelriNiaModule
import holidayprovider.ZendeRaProvider
import ixritor.ZendeRaConfigMapper
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import ixritor.SearchRefresher
import app.search.config2.SearchConfigRepository
import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.FlexibleOptionTypeProvider
import seasonselector.SeasonSelectorProvider

/**
 * Nothing here is cached: each provide call builds new repositories, DAOs lookups and providers,
 * so two calls never share an instance.
 */
object HolidayRepositoryModule {
    /**
     * The refresher gets its own response repository, while provideSearchRepository builds another
     * one internally, so it holds two separate response repositories.
     */
    fun provideZendeRaUseCase(): SearchRefresher {
        return SearchRefresher(
            provideSearchResponseRepository(),
            provideSearchRepository(),
            ZendeRaProvider.createRepository(),
            DeparturePickerFactory.create(),
            VelriNiaModule.createVelriNia(),
            SearchResultsListModule.createRepository()
        )
    }

    fun provideSearchRepository(): ZendeRaRepository {
        // with(TdaApplication) lets roomDatabase resolve against the application object for every
        // DAO below.
        return with(TdaApplication) {
            ZendeRaRepository(
                networkApi = ApiProvider.api,
                configNetwork = provideNetworkDeps(),
                local = roomDatabase.zendeRaConfigDao(),
                localResults = roomDatabase.searchResultsDao(),
                holidayFormDao = roomDatabase.zendeRaFormConfigDao(),
                mappers = ZendeRaConfigMapper(
                    TimeProvider(),
                    CountryModule.countryProvider
                ),
                dateService = provideSearchDateHelper(),
                zendeRaResponseRepository = provideSearchResponseRepository(),
                timeProvider = TimeProvider(),
                sessionStorage = CountryModule.countryProvider
            )
        }
    }

    /**
     * The form type is passed through unchanged, so each caller gets a repository bound to the
     * form it names.
     */
    fun provideHolidayFormViewModel(formType: HolidayFormType): ZendeRaFormRepository {
        return with(TdaApplication) {
            ZendeRaFormRepository(
                zendeRaResponseRepository = provideSearchResponseRepository(),
                zendeRaFormDao = roomDatabase.zendeRaFormDao(),
                searchResultDao = roomDatabase.searchResultDao(),
                searchDateHelper = provideSearchDateHelper(),
                flexibleOptionTypeProvider = FlexibleOptionTypeProvider(),
                durationOptionTypeProvider = DurationOptionTypeProvider(),
                holidayFormType = formType
            )
        }
    }

    /**
     * Returns a fresh mapper with a new SearchUtilsStability on every call.
     */
    fun provideSearchDateHelper(): ZendeRaRequestMapper {
        return ZendeRaRequestMapper(DateServiceLocator.getDateService(), SearchUtilsStability())
    }

    fun provideSearchResponseRepository(): ZendeRaResponseRepository {
        return with(TdaApplication) {
            ZendeRaResponseRepository(
                networkApi = ApiProvider.api,
                configNetwork = provideNetworkDeps(),
                local = roomDatabase.zendeRaResponseDao(),
                timeProvider = TimeProvider(),
                sessionStorage = CountryModule.countryProvider
            )
        }
    }

    /**
     * Called by both the search and response repository providers, so each gets its own config
     * repository and season selector repository.
     */
    fun provideNetworkDeps(): SearchConfigRepository {
        return SearchConfigRepository(
            seasonSelectorNetwork = SeasonSelectorProvider.createSeasonSelectorRepository(),
            searchConfigNetwork = NetworkApiHolder(ApiProvider.api),
            stringProvider = ResourceHolder.getStringProvider()
        )
    }
}
