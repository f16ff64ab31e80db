/*
 * Serves flight search configuration and search results from a local cache, falling back to remote
 * loading when the cached row is missing or stale, and writes rows back with the current time.
 * Each read is a DAO Maybe keyed by countryProvider.getUserId(), filtered by a
 * FlightSearchFunctions freshness test, mapped to the response type and turned into a Single whose
 * error triggers the fallback. The save methods stamp System.currentTimeMillis(), which those
 * freshness tests later compare against, and clearCache defers a ClearSearchTask.
 */
package flightsearch.repository

import app.search.config2.SearchConfigRepository
import app.search.dispatch.SearchCallbacks
import app.session2.SessionStorage
import appcontext.TimeProvider
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.components.search.flight.common.mappers.SearchMapperHolder
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.RecentSearchDao
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.single.SingleResumeNext
class FlightSearchRepository(
    val api: TuiNetworkApi,
    val configRepository: SearchConfigRepository,
    val formDao: FlightSearchDao,
    val flightSearchDao: FlightSearchConfigDao,
    val recentSearchDao: RecentSearchDao,
    val timeProvider: TimeProvider,
    val countryProvider: SessionStorage,
) {

    internal val mapper = SearchMapperHolder

    /**
     * An empty or stale cache makes toSingle signal NoSuchElementException. SingleResumeNext
     * handles that, and any DAO error, the same way by switching to FlightSearchFunctions mode 2.
     */
    fun loadConfiguration(): Single<FlightSearchConfigurationResponse> =
        SingleResumeNext(
            MaybeMap(
                MaybeFilterSingle(
                    flightSearchDao.getSearchConfig(countryProvider.getUserId()),
                    FlightSearchFunctions(this, 0),
                ),
                FlightSearchFunctions(this, 1) as Function<FlightSearchConfigEntity, FlightSearchConfigurationResponse>,
            ).toSingle(),
            FlightSearchFunctions(this, 2) as Function<Throwable, SingleSource<FlightSearchConfigurationResponse>>,
        )

    /**
     * Cached responses are keyed by requestData.hashCode() plus the user id, so a lookup only
     * finds a row saved with the same hash, as SaveSearchResponseConsumer saves it. On a miss, on
     * a row older than 30 minutes or on an error, SearchCallbacks mode 2 takes over with the
     * original request.
     */
    fun searchFlights(requestData: FlightSearchRequestData): Single<FlightSearchResponse> =
        SingleResumeNext(
            MaybeMap(
                MaybeFilterSingle(
                    flightSearchDao.getSearchResponse(requestData.hashCode(), countryProvider.getUserId()),
                    FlightSearchFunctions(this, 3),
                ),
                FlightSearchFunctions(this, 4) as Function<FlightSearchResponseEntity, FlightSearchResponse>,
            ).toSingle(),
            SearchCallbacks(this, requestData, 2) as Function<Throwable, SingleSource<FlightSearchResponse>>,
        )

    /**
     * The country given here must equal what getUserId() returns at read time, or
     * loadConfiguration will not find the row.
     */
    fun saveConfiguration(response: FlightSearchConfigurationResponse, country: String) {
        FlightSearchConfigEntity(response, country)
            .apply { timeStamp = System.currentTimeMillis() }
            .let { flightSearchDao.insertSearchConfig(it) }
    }

    fun saveSearchResponse(response: FlightSearchResponse, requestHashCode: Int, country: String) {
        FlightSearchResponseEntity(response, country)
            .apply {
                // This timestamp starts the 30-minute validity window that FlightSearchFunctions
                // mode 3 checks.
                timeStamp = System.currentTimeMillis()
                requestUrlCode = requestHashCode
            }.let { flightSearchDao.insertSearchResponse(it) }
    }

    /**
     * Nothing is deleted until the returned Completable is subscribed. Mode 0 clears form
     * searches, configs and responses but leaves recent searches.
     */
    fun clearCache(): Completable = Completable.fromAction(ClearSearchTask(this, 0))

    fun loadSearchForm(): Single<FlightSearchLatestFormEntity> = formDao.getLatestSearchSingle()
}
