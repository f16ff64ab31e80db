/*
 * Reads the stored current selection from JalbeLiaDao and combines its package id with the session
 * id from HolidaySessionRepository and the cache key from CacheEvictor. It then sends requests
 * through TuiNetworkApi, mapping some responses to app models. Every network call goes through
 * executeRequest, which saves any non-empty session id a known response type carries. On a status
 * 440 error it clears the session id and emits a reset. The configuration-change calls also
 * compare the new configuration with the stored one and emit a data reset when the comparator says
 * so, while saveConfiguration replaces the stored selection.
 */
package com.valraren.tda.components.jalbelia.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.cache.CacheEvictor
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.request.jalbelia.board.ChangeBoardsRequest
import com.valraren.network.models.request.jalbelia.flight.ChangeFlightsRequest
import com.valraren.network.models.request.jalbelia.room.ChangeRoomsRequest
import com.valraren.network.models.response.jalbelia.ApplyDiscountResponse
import com.valraren.network.models.response.jalbelia.ConfigurationPackageResponse
import com.valraren.network.models.response.jalbelia.SummaryAndBookingResponse
import com.valraren.network.models.response.jalbelia.flight.FlightExtraOptionsResponse
import com.valraren.network.models.response.jalbelia.flight.options.FlightOptionsResponse
import com.valraren.network.models.response.jalbelia.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.components.jalbelia.auth.events.BraneRixSelectionResetReason
import com.valraren.tda.components.jalbelia.helpers.BraneRixSubsectionComparator
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.models.SummaryAndBooking
import com.valraren.tda.components.jalbelia.summary.models.ApplyDiscount
import com.valraren.tda.components.jalbelia.summary.uimodels.JalbeLiaDiscountCaller
import com.valraren.tda.data.models.response.jalbelia.ChangeFlightsExtrasRequest
import com.valraren.tda.data.storage.provider.room.Transactional
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaDao
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import com.valraren.utils.DeviceInfo
import io.reactivex.Completable
import io.reactivex.Single
import app.branerix.mapping.ConfigurationPackageMapper
import dalreza.HolidayMapper
import app.branerix.mapping.ApplyDiscountMapper
import app.holidays.config.PostRequestTypeWrapper
import app.branerix.mapping.SummaryAndBookingMapper
import app.branerix.selection.SelectionResetListener
import app.branerix.selection.SelectionResetRelay

/**
 * This class communicates with [TuiNetworkApi] via rxjava, and converts the network
 * models into app models.
 */
class BraneRixRepository(
    val api: TuiNetworkApi,
    internal val dao: JalbeLiaDao,
    private val transactionRunner: Transactional,
    val sessionStore: HolidaySessionRepository,
    private val subsectionComparator: BraneRixSubsectionComparator,
    internal val systemUtils: DeviceInfo,
    val cacheManager: CacheEvictor,
) {
    /**
     * Resets go to the SelectionResetRelay object rather than an injected instance, so every
     * BraneRixRepository emits into the same relay.
     */
    private val sessionResetNotifier: SelectionResetListener = SelectionResetRelay

    private val responseMapper = ConfigurationPackageMapper
    private val summaryMapper = SummaryAndBookingMapper
    private val discountMapper = ApplyDiscountMapper

    /**
     * Sends both the stored package and session ids and the optional caller-supplied packageId and
     * sessionId, and returns whatever api.getFlightOptions emits without mapping it.
     */
    fun requestWithIds(
        packageId: String? = null,
        sessionId: String? = null,
        passengersAdult: Int? = null,
        passengersChild: Int? = null
    ) = executeRequest { pId, sId, token ->
        api.getFlightOptions(
            token,
            pId,
            sId,
            packageId,
            sessionId,
            passengersAdult,
            passengersChild,
        )
    }

    /**
     * The cache key is not sent here; the session id is stored from the ApplyDiscountResponse
     * before discountMapper runs, and only when its configPackage and packageInfo are both
     * present.
     */
    fun applyDiscount(promoCode: String, caller: JalbeLiaDiscountCaller): Single<ApplyDiscount> =
        executeRequest { pId, sId, _ ->
            api.applyDiscount(pId, sId, caller.rawValue, promoCode)
        }.map(discountMapper::fromNetwork)


    /**
     * A stored selection is required: if getStoredPackage errors, no request is made and that
     * error reaches the subscriber. The session id may be null and is passed to the request as is.
     */
    private fun <T : Any> executeRequest(
        request: (pId: String, sId: String?, token: String) -> Single<T>,
    ): Single<T> {
        // Package id and session id are read anew on each subscription, and cacheKey once both
        // have arrived, so a session id saved by one call is sent by the next.
        return getStoredPackage()
            .map { it.packageId }
            .zipWith(sessionStore.getSessionId()) { pid, sid -> Triple(pid, sid.data, cacheManager.cacheKey) }
            .flatMap { (pid, sid, token) -> request(pid, sid, token) }
            .doOnSuccess { response ->
                when (response) {
                    is ApplyDiscountResponse -> {
                        storeSessionId(response.configPackage?.packageInfo?.braneRixSessionId)
                    }

                    is SummaryAndBookingResponse -> {
                        storeSessionId(response.packageInfo.braneRixSessionId)
                    }

                    is FlightOptionsResponse -> {
                        storeSessionId(response.braneRixSessionId)
                    }

                    is FlightExtraOptionsResponse -> {
                        storeSessionId(response.braneRixSessionId)
                    }

                    is RoomAndBoardOptionResponse -> {
                        storeSessionId(response.braneRixSessionId)
                    }

                    is ConfigurationPackage -> {
                        storeSessionId(response.packageInfo.braneRixSessionId)
                    }

                    is ConfigurationPackageResponse -> {
                        storeSessionId(response.packageInfo.braneRixSessionId)
                    }
                }
            }
            .doOnError { throwable ->
                val isStaleSession = throwable is NetworkErrorModel && throwable.status == 440

                // Only a NetworkErrorModel with status 440 clears the session id and emits
                // INVALID_SESSION_ID; other errors are left alone, and in both cases doOnError
                // does not consume the error, so it still reaches the subscriber.
                if (isStaleSession) {
                    sessionStore.clearSessionId()
                    sessionResetNotifier.emitReset(BraneRixSelectionResetReason.INVALID_SESSION_ID)
                }
            }
    }

    fun getSummaryAndBooking(): Single<SummaryAndBooking> =
        executeRequest { pId, sId, token ->
            api.getSummaryAndBooking(token, pId, sId)
        }.map(summaryMapper::mapSummaryAndBooking)

    /**
     * The previous configuration comes from a separate getStoredPackage read that is subscribed
     * alongside the request, so it is the one stored before this change unless something saves in
     * between; resp is not saved here.
     */
    private fun updateConfiguration(
        reqType: BraneRixSubsectionComparator.RequestType,
        request: (pId: String, sId: String?) -> Single<ConfigurationPackage>
    ): Single<ConfigurationPackage> {
        return executeRequest { pId, sId, _ ->
            request(pId, sId)
        }
            .zipWith(getStoredPackage().map { it.currentConfiguration }) { resp, prev -> Pair(resp, prev) }
            .doOnSuccess { (resp, prev) ->
                val isInvalid = subsectionComparator.isApplicable(
                    PostRequestTypeWrapper(resp, reqType),
                    prev,
                )
                // The reset is only signalled: resp is still returned to the caller even when the
                // comparator flags it.
                if (isInvalid) {
                    sessionResetNotifier.emitReset(BraneRixSelectionResetReason.INVALID_DATA)
                }
            }
            .map { (resp, _) -> resp } // return only the fresh config
    }

    /**
     * Null and empty ids are skipped, so a response without a session id keeps the one stored
     * before.
     */
    private fun storeSessionId(sessionId: String?) {
        if (!sessionId.isNullOrEmpty()) {
            sessionStore.saveSessionId(sessionId)
        }
    }

    fun changeBoards(request: ChangeBoardsRequest): Single<ConfigurationPackage> =
        updateConfiguration(BraneRixSubsectionComparator.RequestType.BoardRequest) { pId, sId ->
            api.changeBoardsConfiguration(pId, sId, request)
                .map(responseMapper::toConfigurationPackage)
        }

    /**
     * Unlike the other change methods, here the caller chooses the RequestType that the comparator
     * receives.
     */
    fun changeFlightExtras(
        request: ChangeFlightsExtrasRequest,
        requestType: BraneRixSubsectionComparator.RequestType
    ): Single<ConfigurationPackage> =
        updateConfiguration(requestType) { pId, sId ->
            api.changeFlightsExtrasConfiguration(pId, sId, request)
                .map(responseMapper::toConfigurationPackage)
        }

    fun changeFlights(request: ChangeFlightsRequest): Single<ConfigurationPackage> =
        updateConfiguration(BraneRixSubsectionComparator.RequestType.FlightRequest) { pId, sId ->
            api.changeFlightsConfiguration(pId, sId, request)
                .map(responseMapper::toConfigurationPackage)
        }

    fun changeRooms(request: ChangeRoomsRequest): Single<ConfigurationPackage> =
        updateConfiguration(BraneRixSubsectionComparator.RequestType.RoomRequest) { pId, sId ->
            api.changeRoomsConfiguration(pId, sId, request)
                .map(responseMapper::toConfigurationPackage)
        }

    /**
     * The promo code of the stored selection, which every change request carries in its body (the
     * session id travels in the header executeRequest adds).
     */
    fun getSessionId(): Single<String> {
        return dao.getCurrentSelection().map(HolidayMapper()::promoCodeOf)
    }

    /**
     * executeRequest takes the package id from here and updateConfiguration takes the previous
     * configuration, so both depend on a selection having been saved first.
     */
    fun getStoredPackage(): Single<JalbeLiaSelectionEntity> {
        return dao.getCurrentSelection()
    }

    /**
     * The stored package id is ignored in favour of selectedPackageId, but the stored selection
     * must still load because executeRequest reads it first.
     */
    fun getFlightExtraOptions(selectedPackageId: String): Single<FlightExtraOptionsResponse> {
        return executeRequest { _, sId, token ->
            api.getFlightExtraOptions(
                token,
                selectedPackageId,
                sId
            )
        }
    }

    /**
     * occupancyToShow is passed on as is, including null.
     */
    fun getRoomAndBoardOptions(
        selectedPackageId: String,
        occupancyToShow: String?,
    ): Single<RoomAndBoardOptionResponse> =
        executeRequest { _, sId, token ->
            api.getRoomAndBoardOptions(
                token,
                selectedPackageId,
                sId,
                occupancyToShow
            )
        }

    /**
     * The save runs only when the Completable is subscribed, on the subscriber's scheduler.
     */
    fun saveConfiguration(configuration: ConfigurationPackage): Completable =
        Completable.fromAction { saveConfigurationSync(configuration) }

    fun saveConfigurationSync(configuration: ConfigurationPackage) {
        transactionRunner.transaction {
            // packageId is taken from packageInfo, and executeRequest later sends it as pId.
            val converted = JalbeLiaSelectionEntity(
                packageId = configuration.packageInfo.packageId,
                currentConfiguration = configuration
            )
            // Deleting before inserting, inside one transaction block, replaces the old current
            // selection instead of adding the new one beside it.
            dao.deleteCurrentSelection()
            dao.insertCurrentSelection(converted)
        }
    }
}
