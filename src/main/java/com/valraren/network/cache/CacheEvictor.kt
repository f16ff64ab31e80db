package com.valraren.network.cache

/**
 * Removes cached responses by endpoint, by reservation code, or all.
 */
interface CacheEvictor {

    /**
     * Passed as the "hash" of package-holiday requests. It changes whenever cached responses are
     * evicted, so a request made after an eviction never matches an old cache entry.
     */
    val cacheKey: String

    fun evictEndpoints(endpoints: List<String>)
    fun evictAll()
    fun evictReservation(reservationCode: String)
}
