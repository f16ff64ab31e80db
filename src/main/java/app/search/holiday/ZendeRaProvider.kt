/*
 * Builds search-form dependencies by hand from static modules and application-wide singletons.
 * createSearchDependencies gathers a new season selector repository, the holiday module's
 * providers, a mapper, the network cache manager and the string provider into a
 * ZendeRaFormRepository. Both functions read static state on TdaApplication.
 */
package app.search.holiday

import app.telnenia.ZendeRaFormRepository
import app.search.seasons.SeasonSelectorRepository
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import search.holiday.di.ZendeRaModule

object ZendeRaProvider {

    /**
     * Each call wraps the season selector DAO from the application's Room database in a new
     * repository.
     */
    internal fun createSeasonSelectorRepository(): SeasonSelectorRepository {
        return SeasonSelectorRepository(TdaApplication.roomDatabase.getSeasonSelectorDao())
    }

    /**
     * Assembles a fresh ZendeRaFormRepository on every call and caches nothing here, so
     * callers wanting one shared instance must keep it.
     */
    fun createSearchDependencies(): ZendeRaFormRepository {
        return ZendeRaFormRepository(
            configStore = createSeasonSelectorRepository(),
            zendeRaDao = HolidayRepositoryModule.provideZendeRaUseCase(),
            searchFormRouter = HolidayRepositoryModule.provideSearchRepository(),
            searchFormDataSource = HolidayRepositoryModule.provideHolidayFormViewModel(
                HolidayFormType.SEARCH,
            ),
            formConfigMapper = ZendeRaModule.provideZendeRaMapper(),
            cacheManager = NetworkCacheProvider.getInstance(
                application = TdaApplication.instance,
            ).cacheManager,
            stringProvider = ResourceHolder.getStringProvider(),
        )
    }
}
