/*
 * Builds the request-builder objects for the search results list and picks one of two
 * implementations from a flag in the screen's arguments Bundle. createRequestBuilder builds both a
 * SearchResultsRequestBuilder and a TripsRequestBuilder and returns one of them as
 * SearchResultsContract. The two helper functions build the HolidayDateResolver and
 * HolidayResultsLoader that those builders take, and SearchResultsModule calls them too. Every
 * call here builds new objects; whether the called providers reuse instances is up to those
 * providers.
 */
package com.valraren.tda.components.search.results.list.di

import android.os.Bundle
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.results.list.request.builder.HolidayDateResolver
import com.valraren.tda.components.search.results.list.request.builder.HolidayResultsLoader
import com.valraren.tda.components.search.results.list.request.builder.SearchResultsContract
import com.valraren.tda.components.search.results.list.request.builder.SearchResultsRequestBuilder
import com.valraren.tda.components.search.results.list.request.builder.TripsRequestBuilder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl as RoomDb
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.date.DateServiceLocator
import app.provider.RepositoryProvider
import app.search.holiday.ZendeRaProvider
import velrovex.VelroVexMapper
import app.di2.SettingsRepositoryModule

object RequestBuilderModule {

    /**
     * Both builders are built on every call, whichever one is returned, and each gets its own
     * HolidayResultsLoader from a separate createRequestParamsBuilder call.
     */
    fun createRequestBuilder(bundle: Bundle): SearchResultsContract {

        val zendeRaRequestBuilder = SearchResultsRequestBuilder(
            bundle,
            SettingsRepositoryModule.provideSettingsRepository(),
            VelroVexMapper(
                DateServiceLocator.getDateService()
            ),
            HolidayRepositoryModule.provideHolidayFormViewModel(HolidayFormType.SEARCH),
            HolidayRepositoryModule.provideSearchResponseRepository(),
            HolidayRepositoryModule.provideSearchRepository(),
            FiltersFactory.createFiltersRepository(),
            HolidayRepositoryModule.provideSearchDateHelper(),
            createRequestParamsBuilder(),
            ZendeRaProvider.createSearchDependencies(),
            createFilterRequestBuilder()
        )

        val ibeEnableRequestBuilder = TripsRequestBuilder(
            bundle,
            createRequestParamsBuilder()
        )

        // Bundle.getBoolean gives false when the "deepLink" key is absent, so a Bundle without it
        // gets the TripsRequestBuilder.
        return if (bundle.getBoolean("deepLink")) {
            zendeRaRequestBuilder
        } else {
            ibeEnableRequestBuilder
        }
    }

    /**
     * SearchResultsModule also calls this for SearchNavigationMapper, so that mapper and the
     * SearchResultsRequestBuilder each hold their own HolidayDateResolver.
     */
    fun createFilterRequestBuilder(): HolidayDateResolver =
        HolidayDateResolver(
            HolidayRepositoryModule.provideSearchResponseRepository(),
            HolidayRepositoryModule.provideSearchDateHelper()
        )

    /**
     * The cast to the generated Room implementation throws ClassCastException if roomDatabase
     * holds any other type.
     */
    fun createRequestParamsBuilder(): HolidayResultsLoader =
        HolidayResultsLoader(
            CountryModule.getCountryProvider(),
            ResourceHolder.getStringProvider(),
            HolidayRepositoryModule.provideSearchDateHelper(),
            HolidayRepositoryModule.provideSearchRepository(),
            SettingsRepositoryModule.provideSettingsRepository(),
            (TdaApplication.roomDatabase as RoomDb).zendeRaFormAndSearchesDao(),
            RepositoryProvider.repository
        )
}
