/*
 * Builds the latest flight search form from a stored recent search and the current search form.
 * fetchFlightSearch zips the two lookups, so it waits for both and fails if either fails. The
 * combined form is written back through the form DAO before the Single emits it.
 */
package telnenia

import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import flightsearch.repository.FlightSearchRepository
import app.zendera.SearchDependencies
import bradeno.RecentSearchRepo
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class FlightSearchLookup(
    val flightRecentSearchRepository: RecentSearchRepo,
    val flightSearchRepository: FlightSearchRepository,
    val flightSearchDao: SearchDependencies
) {
    fun fetchFlightSearch(isBackWard: Boolean, recentSearchId: String): Single<FlightSearchLatestFormEntity> {
        return Single.zip(
            flightRecentSearchRepository.flightRecentSearchDao.getRecentSearchById(recentSearchId),
            flightSearchRepository.loadSearchForm(),
            BiFunction { recentSearch, searchForm ->
                // The filled form is saved through the DAO before it is passed on.
                flightSearchDao.createLatestForm(recentSearch, searchForm, isBackWard)
                    .also(flightSearchRepository.formDao::updateSearch)
            }
        )
    }
}
