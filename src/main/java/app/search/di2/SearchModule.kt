/*
 * Builds search objects on demand, taking their collaborators from global holders and service
 * locators rather than receiving them. Each provider constructs a new instance of its result on
 * every call, and nothing is kept in the object.
 */
package app.search.di2

import androidx.compose.runtime.internal.StabilityInferred
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestMapper
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import app.analytics.flightonly.FlightOnlyTracker
import flightsearch.repository.FlightSearchRepository
import app.networkapi.NetworkApiHolder
import appcontext.TimeProvider
import app.search.config2.SearchConfigRepository
import app.search.holiday.ZendeRaProvider

@StabilityInferred(parameters = 0)
object SearchModule {

    fun provideSearchContext(): FlightOnlyTracker {
        return FlightOnlyTracker(ContextHolder.getContextProvider())
    }

    fun provideDateMapper(): FlightSearchRequestMapper {
        return FlightSearchRequestMapper(DateServiceLocator.getDateService())
    }

    @JvmStatic
    fun provideSearchRepository(): FlightSearchRepository {
        // The repository gets the API client twice (directly and inside NetworkApiHolder), a
        // SearchConfigRepository built around the season selector repository, three DAOs from the
        // application Room database, a fresh TimeProvider and the country provider.
        return FlightSearchRepository(
            api = ApiProvider.getApi(),
            configRepository = SearchConfigRepository(
                configRepository = ZendeRaProvider.createSeasonSelectorRepository(),
                dataSource = NetworkApiHolder(ApiProvider.getApi()),
                stringProvider = ResourceHolder.getStringProvider()
            ),
            formDao = TdaApplication.roomDatabase.formDao(),
            flightSearchDao = TdaApplication.roomDatabase.flightSearchDao(),
            recentSearchDao = TdaApplication.roomDatabase.recentSearchDao(),
            timeProvider = TimeProvider(),
            countryProvider = CountryModule.getCountryProvider()
        )
    }
}
