/*
 * Assembles the holiday search repositories and the SearchRefresher by hand, wiring
 * ApiProvider.api, DAOs from TdaApplication's roomDatabase, time, country and date helpers. The
 * object has no fields, and every provide function builds new objects on each call, so a caller
 * that needs one shared instance must keep the result itself. provideNetworkDeps and
 * provideSearchDateHelper are the leaves. provideSearchResponseRepository uses the first,
 * provideSearchRepository uses all three of these, provideHolidayFormViewModel uses the last two,
 * and provideZendeRaUseCase sits on top.
 */
package com.valraren.tda.components.search.holiday.module

import app.network.client2.ApiProvider
import appcontext.TimeProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.holiday.utils.SearchUtilsStability
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.date.DateServiceLocator
import app.networkapi.NetworkApiHolder
import app.search.departure2.DeparturePickerFactory
import vo.VelriNiaModule
import zalnevio.ZendeRaProvider
import ixritor.ZendeRaConfigMapper
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import ixritor.SearchRefresher
import app.search.config2.SearchConfigRepository
import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.FlexibleOptionTypeProvider
import app.search.holiday.ZendeRaProvider as SeasonSelectorProvider

object HolidayRepositoryModule {
    /**
     * One call builds a fresh response repository and a fresh ZendeRaRepository, which builds
     * another response repository internally, so the refresher's first two arguments do not share
     * that instance.
     */
    fun provideZendeRaUseCase(): SearchRefresher {
        return SearchRefresher(
            provideSearchResponseRepository(),
            provideSearchRepository(),
            ZendeRaProvider.createRepository(),
            DeparturePickerFactory.create(),
            VelriNiaModule.createVelriNia(),
            SearchResultsModule.createRepository()
        )
    }

    fun provideSearchRepository(): ZendeRaRepository {
        // with makes TdaApplication the receiver, so roomDatabase below is read from it.
        return with(TdaApplication) {
            // configMapper and configRemoteSource come from separate provider calls, and
            // TimeProvider is constructed twice here, once inside the converter and once as
            // timeProvider.
            ZendeRaRepository(
                api = ApiProvider.api,
                configMapper = provideNetworkDeps(),
                configDao = roomDatabase.zendeRaConfigDao(),
                resultsDao = roomDatabase.searchResultsDao(),
                formDao = roomDatabase.zendeRaFormConfigDao(),
                configConverter = ZendeRaConfigMapper(
                    TimeProvider(),
                    CountryModule.getCountryProvider()
                ),
                dateUtils = provideSearchDateHelper(),
                configRemoteSource = provideSearchResponseRepository(),
                timeProvider = TimeProvider(),
                countryProvider = CountryModule.getCountryProvider()
            )
        }
    }

    /**
     * formType is passed straight through, and the form and result DAOs come from roomDatabase the
     * same way as in provideSearchRepository.
     */
    fun provideHolidayFormViewModel(formType: HolidayFormType): ZendeRaFormRepository {
        return with(TdaApplication) {
            ZendeRaFormRepository(
                responseRepository = provideSearchResponseRepository(),
                formDao = roomDatabase.zendeRaFormDao(),
                resultDao = roomDatabase.searchResultDao(),
                formUtils = provideSearchDateHelper(),
                flexibleMapper = FlexibleOptionTypeProvider(),
                durationMapper = DurationOptionTypeProvider(),
                formType = formType
            )
        }
    }

    /**
     * A new mapper on each call, combining DateServiceLocator's date service with a new
     * SearchUtilsStability.
     */
    fun provideSearchDateHelper(): ZendeRaRequestMapper {
        return ZendeRaRequestMapper(DateServiceLocator.getDateService(), SearchUtilsStability())
    }

    /**
     * Uses ApiProvider.api and a fresh SearchConfigRepository; nothing is cached here, so repeated
     * calls give separate repositories.
     */
    fun provideSearchResponseRepository(): ZendeRaResponseRepository {
        return with(TdaApplication) {
            ZendeRaResponseRepository(
                searchApi = ApiProvider.api,
                configSource = provideNetworkDeps(),
                responseDao = roomDatabase.zendeRaResponseDao(),
                cacheProvider = TimeProvider(),
                countryProvider = CountryModule.getCountryProvider()
            )
        }
    }

    /**
     * Builds the SearchConfigRepository that provideSearchRepository and
     * provideSearchResponseRepository both depend on, and each of them gets its own instance.
     */
    fun provideNetworkDeps(): SearchConfigRepository {
        return SearchConfigRepository(
            configRepository = SeasonSelectorProvider.createSeasonSelectorRepository(),
            dataSource = NetworkApiHolder(ApiProvider.api),
            stringProvider = ResourceHolder.getStringProvider()
        )
    }
}
