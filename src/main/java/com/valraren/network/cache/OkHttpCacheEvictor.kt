/*
 * Removes entries from an OkHttp disk cache by URL substring. It replaces cacheKey with a new
 * random UUID on endpoint or full eviction, so requests carrying the key stop matching older
 * entries. Reservation eviction removes entries but keeps the current key.
 */
package com.valraren.network.cache

import annotations.Exported
import com.valraren.utils.LoggerProvider
import java.io.IOException
import java.util.UUID
import okhttp3.Cache

class OkHttpCacheEvictor(private val cache: Cache) : CacheEvictor {

    /**
     * Starts with a random UUID, so each instance begins with its own key.
     */
    override var cacheKey: String = UUID.randomUUID().toString()
        private set

    private fun renewCacheKey() {
        cacheKey = UUID.randomUUID().toString()
    }

    /**
     * Calling iterator.remove deletes the current entry from the cache itself. An IOException is
     * logged and ends the walk, leaving the remaining entries in place.
     */
    private fun removeMatchingUrls(predicate: (String) -> Boolean) {
        try {
            val iterator = cache.urls()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (predicate(entry)) iterator.remove()
            }
        } catch (e: IOException) {
            LoggerProvider.getLogger().log(OkHttpCacheEvictor::class.java.simpleName, "$e")
        }
    }

    override fun evictEndpoints(endpoints: List<String>) {
        renewCacheKey()
        removeMatchingUrls { url ->
            val match = endpoints.firstOrNull { endpoint -> url.contains(endpoint) }
            !match.isNullOrEmpty()
        }
    }

    /**
     * Renews the key before clearing, so the new key is in place by the time the cache is empty.
     */
    override fun evictAll() {
        renewCacheKey()
        cache.evictAll()
    }

    /**
     * Leaves cacheKey unchanged, so only entries whose URLs contain the code are affected.
     */
    override fun evictReservation(reservationCode: String) = removeMatchingUrls { url ->
        url.contains(reservationCode)
    }

    companion object {
        @Exported
        val packageHolidayEndpoints = listOf(
            "/v1/packageHolidays/configPackage",
            "/v1/packageHolidays/flightOptions",
            "/v1/packageHolidays/roomAndBoardOptions",
            "/v1/packageHolidays/changeRooms",
            "/v1/packageHolidays/changeBoards",
            "/v1/packageHolidays/changeFlights",
            "/v1/packageHolidays/changeFlightExtras",
            "/v1/packageHolidays/flightExtraOptions",
            "/v1/packageHolidays/summaryAndBooking",
            "/v1/packageHolidays/discount"
        )
        val holidayEndpoints = listOf(
            "/api/v2/holidays/configuration",
            "/api/v1/holidays/search",
            "/api/v4/holidays/searchresults",
            "/v1/packageHolidays/configuration",
            "/v1/packageHolidays/search",
            "/v1/packageHolidays/searchresults"
        )
    }
}
