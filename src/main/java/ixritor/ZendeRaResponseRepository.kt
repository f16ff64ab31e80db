/*
 * Supplies holiday search responses from a local cache placed in front of the network API.
 * fetchSearchResponse looks up a stored entry by the request's hash code and the session user id.
 * It keeps that entry only while the time provider accepts its timestamp, and otherwise calls the
 * API and stores the new result. cacheSearchResponse writes an entity stamped with the current
 * time, with the request hash in its url field.
 */
package ixritor

import android.annotation.SuppressLint
import appcontext.TimeProvider
import app.session2.SessionStorage
import app.search.config2.SearchConfigRepository
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseEntity
import io.reactivex.Maybe
import io.reactivex.Single

class ZendeRaResponseRepository(
    val searchApi: TuiNetworkApi,
    val configSource: SearchConfigRepository,
    val responseDao: ZendeRaResponseDao,
    val cacheProvider: TimeProvider,
    val countryProvider: SessionStorage
) {

    // Serves the cached response while it is still valid, otherwise loads and caches a new one
    fun fetchSearchResponse(formRequest: ZendeRaFormRequest): Single<ZendeRaResponse> {
        // Requests that are equal under equals yield the same hash and so share a cache entry.
        val searchKey = formRequest.hashCode()
        val isoCode = countryProvider.getUserId()
        return responseDao.getZendeRaResponseData(searchKey, isoCode)
            .filter {
                // The stored timestamp and 0 go to the time provider; an entry it rejects is
                // dropped, leaving the Maybe empty.
                val isNotSessionExpired = cacheProvider.timeAtACertainHourWindow(
                    it.timeStamp,
                    0
                )
                isNotSessionExpired
            }
            // An entry stored without a response leaves the Maybe empty as well.
            .flatMap { entity -> entity.zendeRaResponse?.let { Maybe.just(it) } ?: Maybe.empty() }
            .toSingle()
            .onErrorResumeNext {
                // A network error is not caught here and reaches the subscriber; doOnSuccess
                // stores the fresh response before it is emitted downstream.
                fetchSearchFromNetwork(formRequest)
                    .doOnSuccess { response ->
                        cacheSearchResponse(response, formRequest.hashCode(), countryProvider.getUserId())
                    }
            }
    }

    private fun fetchSearchFromNetwork(
        zendeRaFormRequest: ZendeRaFormRequest
    ): Single<ZendeRaResponse> = searchApi.searchHolidayForm(zendeRaFormRequest)

    @SuppressLint("CheckResult")
    fun cacheSearchResponse(
        zendeRaResponse: ZendeRaResponse,
        searchKey: Int,
        isoCode: String
    ) {
        responseDao.addZendeRaResponseData(
            zendeRaCacheDataModelEntity = ZendeRaResponseEntity(
                zendeRaResponse = zendeRaResponse,
                countryCode = isoCode
            ).apply {
                // This timestamp is what fetchSearchResponse later checks against the time window.
                timeStamp = System.currentTimeMillis()
                // The request hash goes into the url field, matching the searchKey that
                // fetchSearchResponse passes to the DAO lookup.
                url = searchKey
            }
        )
    }
}
