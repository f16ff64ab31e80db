package com.valraren.network.cache

/**
 * Removes cached responses by endpoint, by reservation code, or all.
 */
interface CacheEvictor {

    fun evictEndpoints(endpoints: List<String>)
    fun evictAll()
    fun evictReservation(reservationCode: String)
}
