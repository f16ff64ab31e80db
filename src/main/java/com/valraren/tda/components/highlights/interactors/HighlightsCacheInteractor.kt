package com.valraren.tda.components.highlights.interactors

import appcontext.TimeProvider
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.cache.CacheEvictor
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.highlights.mappers.HighlightsCardMapper
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardDao
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import firebase.CertificateRepository
import highlights2.HighlightsState
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/**
 * Loads highlights through the [HighlightsSource] using the cached home card entry,
 * optionally evicting the cached highlights responses first.
 */
class HighlightsCacheInteractor(

    val highlightsApi: TuiNetworkApi,

    val highlightsDao: HomeCardDao,

    val dispatcherProvider: TimeProvider,

    val locationHighlightsSource: HighlightsSource,

    val highlightsMapper: HighlightsCardMapper,

    val firebaseRemoteConfigUtils: CertificateRepository,
    val cacheManager: CacheEvictor
) {

    /**
     * Evicts the cached highlights endpoints of the booking, or the generic home cards endpoint when there is none.
     */
    fun evictHighlightsCache(bookingReference: String?) {
        // A null reference evicts only the generic endpoint. Otherwise both endpoint versions of
        // the booking are evicted; for example, "ABC" gives /api/v10/bookings/ABC/homecards and
        // /v1/bookings/ABC/homecards.
        val endpoints = if (bookingReference == null) {
            listOf("/v1/homecards")
        } else {
            listOf(
                "/api/v10/bookings/{reservationCode}/homecards".replace("{reservationCode}", bookingReference),
                "/v1/bookings/{reservationCode}/homecards".replace("{reservationCode}", bookingReference)
            )
        }
        cacheManager.evictEndpoints(endpoints)
    }

    /**
     * Fetch highlights based on the cached home card entry, which is replaced by an empty one if reading it fails.
     *
     * @param bookingReference reservation code of the booking, or null for the generic home cards
     * @param isPullToRefreshRequired whether the cached highlights are evicted first
     * @param countryCode country code of the user
     * @param brand target brand for highlights
     * @param market target market for highlights
     *
     * @return API response with [HighlightsState].
     */
    fun getHighlights(
        bookingReference: String?,
        isPullToRefreshRequired: Boolean,
        countryCode: String?,
        brand: String?,
        market: String?
    ): Single<HighlightsState> {
        // Eviction runs eagerly while the Single is being built, so it happens even if the
        // returned Single is never subscribed.
        if (isPullToRefreshRequired) {
            evictHighlightsCache(bookingReference)
        }
        // A failed DAO read becomes the empty cache marker, so the network request still runs. The
        // marker is later treated as having no cached data.
        return if (bookingReference == null) {
            highlightsDao
                .findEmptyBookingReference()
                .onErrorReturn(HighlightsCallback<Throwable, HomeCardEntity>(this, 0))
                .flatMap { cachedData -> fetchByLocation(this, countryCode, cachedData) }
        } else {
            highlightsDao
                .findByBookingReference(bookingReference)
                .onErrorReturn(HighlightsCallback<Throwable, HomeCardEntity>(this, 1))
                .flatMap { cachedData ->
                    fetchByLocationAndCode(this, bookingReference, countryCode, brand, market, cachedData)
                }
        }
    }

    /**
     * Function that takes the values from the [HomeCardEntity] to create a correct representation of the Highlights.
     *
     * @param cachedData Data from the cache.
     * @param isBookingResponseFailResponse code stored as the unsuccessful response code of the highlights.
     *
     * @return [HighlightsState] built from the cached response, or an empty [HighlightsState] if there is none.
     */
    fun toHighlightsModel(
        cachedData: HomeCardEntity,
        isBookingResponseFailResponse: Int
    ): HighlightsState {
        // A missing stored response yields a default HighlightsState, and the given code is
        // applied only when a response exists.
        cachedData.highlightsResponse?.let {
                return HighlightsState(
                    highlightsMapper.mapHomeCards(it.cards),
                    it.backgroundImage,
                    it.messages,
                    isBookingResponseFailResponse
                )
            } ?: kotlin.run {
                return HighlightsState()
            }
    }

    /**
     * Keeps only responses accepted by the filter, hands them to [consumer] and maps them to [HighlightsState].
     * Errors, including a filtered out response, are handled by the fallback built from [cachedData].
     */
    @Suppress("UNCHECKED_CAST")
    fun Single<HighlightsResponse>.withCachedFallback(
        consumer: Consumer<in HighlightsResponse>,
        cachedData: HomeCardEntity?
    ): Single<HighlightsState> = this
        .filter(DestinationFunctionDispatcher.highlightsNotEmptyPredicate)
        .doOnSuccess(consumer)
        .map(HighlightsCallback<HighlightsResponse, HighlightsState>(this@HighlightsCacheInteractor, 2))
        .toSingle()
        .onErrorResumeNext(
            MultiFunctionCallback(cachedData, this@HighlightsCacheInteractor, 26)
                as io.reactivex.functions.Function<Throwable, SingleSource<HighlightsState>>
        )

    /**
     * Empty cache marker. The fetch functions compare against a fresh instance with ==, so the
     * marker is recognised only through equals, never by identity.
     */
    /**
     * Stores a fetched response as the cached highlights of the booking reference ("" for the
     * generic ones), replacing the one stored before, stamped with the current time.
     */
    fun cacheHighlights(response: HighlightsResponse, bookingReference: String) {
        highlightsDao.deleteByReference(bookingReference)
        highlightsDao.insertHighlights(HomeCardEntity(response, bookingReference, System.currentTimeMillis()))
    }

    fun createEmptyCache(): HomeCardEntity = HomeCardEntity(null, "", -1L)

    /**
     * These take the interactor explicitly, and with(interactor) brings its members and the
     * withCachedFallback extension into scope.
     */
    companion object {

        /**
         * Requests the highlights of the booking, treating an empty cache entry as no cached data.
         */
        @JvmStatic
        fun fetchByLocationAndCode(
                interactor: HighlightsCacheInteractor,
                reservationCode: String,
                countryCode: String?,
                brand: String?,
                market: String?,
                cachedData: HomeCardEntity
        ): SingleSource<HighlightsState> {
            // A cache equal to the empty marker becomes null, so the fallback sees no cached data
            // rather than an entity with no response.
            val cache = if (cachedData == interactor.createEmptyCache()) null else cachedData
            return with(interactor) {
                // Coordinates are null when the location permission is missing. The remote config
                // keys are sent with the request.
                locationHighlightsSource.fetchHighlights { coordinates ->
                    highlightsApi.getHighlightsForLocation(
                        reservationCode,
                        countryCode,
                        coordinates.latitude,
                        coordinates.longitude,
                        brand,
                        market,
                        firebaseRemoteConfigUtils.getKeys()
                    )
                }
                .withCachedFallback({ interactor.cacheHighlights(it, reservationCode) }, cache)
            }
        }

        /**
         * Requests the generic highlights, treating an empty cache entry as no cached data.
         */
        @JvmStatic
        fun fetchByLocation(
                interactor: HighlightsCacheInteractor,
                countryCode: String?,
                cachedData: HomeCardEntity
        ): SingleSource<HighlightsState> {
            // This is the same marker check as for the booking request. The generic endpoint takes
            // no brand or market.
            val cache = if (cachedData == interactor.createEmptyCache()) null else cachedData
            return with(interactor) {
                locationHighlightsSource.fetchHighlights { coordinates ->
                    highlightsApi.getHighlightsNearby(
                        countryCode,
                        coordinates.latitude,
                        coordinates.longitude,
                        firebaseRemoteConfigUtils.getKeys()
                    )
                }.withCachedFallback({ interactor.cacheHighlights(it, "") }, cache)
            }
        }
    }
}
