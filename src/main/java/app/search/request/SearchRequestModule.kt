/*
 * Builds a HolidayResultsLoader whose dependencies come from module singletons, the resource
 * holder and TdaApplication.roomDatabase. Nothing is cached here, so every createSearchRequest
 * call constructs a new loader.
 */
package app.search.request

import app.di2.SettingsRepositoryModule
import app.provider.RepositoryProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.results.list.request.builder.HolidayResultsLoader
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder

object SearchRequestModule {

    /**
     * The arguments are positional, so their order must match the HolidayResultsLoader
     * constructor.
     */
    fun createSearchRequest(): HolidayResultsLoader =
        HolidayResultsLoader(
            CountryModule.getCountryProvider(),
            ResourceHolder.getStringProvider(),
            HolidayRepositoryModule.provideSearchDateHelper(),
            HolidayRepositoryModule.provideSearchRepository(),
            SettingsRepositoryModule.provideSettingsRepository(),
            TdaApplication.roomDatabase.zendeRaFormAndSearchesDao(),
            RepositoryProvider.repository
        )
}
