/*
 * Loads a booking's transfer legs from the network API and from the local TransferDao at the same
 * time, then picks which result to return and whether to update storage. getTransferInfo starts
 * both private fetchers together, and each one wraps its outcome in a TransferInfoLoadingState of
 * Success, Empty or Failure. When both succeed, legs are paired by externalId and compared, giving
 * one TransferInfoDataState, and the stored rows are replaced with the network legs if anything
 * differs. evict removes the cached entry for a booking's transfers endpoint.
 */
package com.valraren.tda.components.transfer.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.cache.CacheEvictor
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.components.transfer.models.TransferInfo
import com.valraren.tda.components.transfer.models.TransferInfoDataState
import com.valraren.tda.components.transfer.models.TransferInfoLoadingState
import com.valraren.tda.components.transfer.models.TransferLegDetails
import com.valraren.tda.data.storage.provider.tables.transfer.TransferDao
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import convert.NumberUtils
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import app.session2.SessionStorage
import app.remoteconfig2.FeatureSwitches

internal class TransferInfoRepositoryImpl(
    private val apiService: TuiNetworkApi,
    private val countryProvider: SessionStorage,
    private val transferDao: TransferDao,
    private val dateUtils: DateUtils,
    private val cacheManager: CacheEvictor,
    private val featureToggles: FeatureSwitches
) : TransferInfoRepository {

    private val transferMapper = com.valraren.tda.components.transfer.mapper.TransferMapper

    override fun evict(bookingId: String) {
        // For booking "AB12" this yields /v3/bookings/AB12/transfers, the path handed to the
        // evictor.
        val endpoint = "/v3/bookings/{reservationCode}/transfers".replace("{reservationCode}", bookingId)
        cacheManager.evictEndpoints(listOf(endpoint))
    }

    override suspend fun getTransferInfo(
        bookingId: String,
        date: String?
    ): TransferInfo? = coroutineScope {
        // Both fetches run at once, and coroutineScope waits for both of them. An exception that
        // escapes either async, such as a non-IOException from the DAO, fails the scope and is
        // thrown out of getTransferInfo.
        val networkAsyncCall = async { fetchNetworkTransfers(bookingId, date) }
        val localAsyncCall = async { fetchLocalTransfers(bookingId, date) }

        // awaitAll returns results in argument order, so the destructuring yields the network
        // result first and the local result second.
        val (networkResult, localResult) =
            awaitAll(networkAsyncCall, localAsyncCall)

        val localSuccess = localResult is TransferInfoLoadingState.Success
        val networkSuccess = networkResult is TransferInfoLoadingState.Success

        return@coroutineScope when {
            localSuccess && networkSuccess -> {
                val networkData = (networkResult as TransferInfoLoadingState.Success).data
                val localData = (localResult as TransferInfoLoadingState.Success).data

                // Pair each network leg with the stored leg of the same external id and collect what changed
                val legChanges = ArrayList<TransferInfoDataState>()
                // The copies let matched legs be removed while networkData and localData stay
                // whole for the TransferInfo and the DAO write.
                val pendingNetworkLegs = ArrayList(networkData)
                val pendingLocalLegs = ArrayList(localData)
                // Each pass takes one network leg and at most one local leg. Once the network legs
                // run out, each leftover local leg is taken alone and counted as removed. For
                // network [A, C] and local [A, B], A is compared, C gives LegAdded and B gives
                // LegRemoved.
                while (pendingNetworkLegs.isNotEmpty() || pendingLocalLegs.isNotEmpty()) {
                    val networkLeg = pendingNetworkLegs.removeFirstOrNull()
                    val localLeg = if (networkLeg != null) {
                        // Picks the first unmatched local leg with the same externalId, so legs
                        // that share an id are paired in order.
                        val index = pendingLocalLegs.indexOfFirst { it.externalId == networkLeg.externalId }
                        if (index < 0) null else pendingLocalLegs.removeAt(index)
                    } else {
                        pendingLocalLegs.removeFirstOrNull()
                    }
                    if (networkLeg == null) {
                        legChanges.add(TransferInfoDataState.LegRemoved)
                        continue
                    }
                    if (localLeg == null) {
                        legChanges.add(TransferInfoDataState.LegAdded)
                        continue
                    }
                    val pickupTimeChanged = networkLeg.pickupTime != localLeg.pickupTime
                    val plateNumberChanged = networkLeg.plateNumber != localLeg.plateNumber
                    val busSignChanged = networkLeg.busSign != localLeg.busSign
                    val networkRoute = networkLeg.transferRoute
                    val localRoute = localLeg.transferRoute
                    // When the sizes are equal, including both routes being null, the order counts
                    // as changed only if both lists exist and some index has a different
                    // pickupOrder. A null route against a present one, or lists of different
                    // lengths, always counts as changed.
                    val pickupOrderChanged = if (networkRoute?.size == localRoute?.size) {
                        networkRoute != null && localRoute != null &&
                            networkRoute.withIndex().any { (index, route) ->
                                route.pickupOrder != localRoute[index].pickupOrder
                            }
                    } else {
                        true
                    }
                    val changesCount = listOf(
                        pickupTimeChanged,
                        plateNumberChanged,
                        busSignChanged,
                        pickupOrderChanged
                    ).count { it }
                    // Two or more differing fields give MultipleChanges and exactly one gives its
                    // specific state. A leg with no differences hits continue and adds nothing to
                    // legChanges.
                    val legState = when {
                        changesCount > 1 -> TransferInfoDataState.MultipleChanges
                        pickupTimeChanged -> TransferInfoDataState.PickupTimeChange
                        plateNumberChanged -> TransferInfoDataState.TransportPlateChange
                        busSignChanged -> TransferInfoDataState.TransportSignChange
                        pickupOrderChanged -> TransferInfoDataState.PickupOrderChange
                        else -> continue
                    }
                    legChanges.add(legState)
                }

                // For the example above with A unchanged, legChanges is [LegAdded, LegRemoved],
                // which collapses to MultipleChanges.
                val legChange = when {
                    legChanges.isEmpty() -> TransferInfoDataState.NoChanges
                    legChanges.size == 1 -> legChanges.first()
                    else -> TransferInfoDataState.MultipleChanges
                }

                // Storage is rewritten with the network legs only when a difference was found, so
                // the next local read matches what was returned.
                if (legChange != TransferInfoDataState.NoChanges) {
                    transferDao.replaceAll(bookingId, transferMapper.toEntities(networkData))
                }

                TransferInfo(
                    legs = networkData,
                    dataState = legChange
                )
            }

            // The network succeeded but the local side was Empty or failed, so there is nothing to
            // compare. The network legs are stored and NoChanges is reported.
            networkSuccess -> {
                val networkData = (networkResult as TransferInfoLoadingState.Success).data
                transferDao.insertAll(
                    transferMapper.toEntities(networkData)
                )
                TransferInfo(
                    legs = networkData,
                    dataState = TransferInfoDataState.NoChanges
                )
            }

            // The network result was not a Success, but stored legs exist, so they are returned
            // and any network failure is not thrown.
            localSuccess -> {
                TransferInfo(
                    legs = (localResult as TransferInfoLoadingState.Success).data,
                    dataState = TransferInfoDataState.NoChanges
                )
            }

            // From here neither side succeeded. An Empty network result gives null, while a
            // Failure rethrows its throwable.
            networkResult is TransferInfoLoadingState.Empty -> {
                null
            }

            networkResult is TransferInfoLoadingState.Failure -> {
                throw networkResult.throwable
            }

            else -> {
                null
            }
        }
    }

    private suspend fun fetchNetworkTransfers(
        bookingId: String,
        date: String?
    ): TransferInfoLoadingState<List<TransferLegDetails>> = try {
        val networkResponse =
            apiService.getTransferInfo(bookingId, date).await()

        // A non-successful HTTP response is turned into a Failure below rather than thrown.
        if (networkResponse.isSuccessful) {
            val body = networkResponse.body()
            when {
                body.isNullOrEmpty() -> TransferInfoLoadingState.Empty()
                featureToggles.isFullTransferListEnabled() -> {
                    TransferInfoLoadingState.Success(
                        data = transferMapper.fromNetworkResponses(body)
                    )
                }

                else -> {
                    TransferInfoLoadingState.Success(
                        data = transferMapper.fromNetworkResponses(body.subList(0, 1))
                    )
                }
            }
        } else {
            // The HTTP status code travels inside NetworkErrorModel, which getTransferInfo throws
            // when no usable data exists.
            TransferInfoLoadingState.Failure(
                throwable = NetworkErrorModel(
                    status = networkResponse.code()
                )
            )
        }
    } catch (ex: Throwable) {
        // Any throwable from the request or the mapping becomes a Failure, leaving the decision to
        // rethrow to getTransferInfo.
        TransferInfoLoadingState.Failure(throwable = ex)
    }

    private suspend fun fetchLocalTransfers(
        bookingId: String,
        date: String?
    ): TransferInfoLoadingState<List<TransferLegDetails>> = try {
        val formatDate = dateUtils.parseDateOrNull(date, TuiDateFormat.FORMAT_DATE)
        // When date is null or parseDateOrNull yields null, orZero supplies the timestamp used for
        // the DAO query.
        val timestamp = NumberUtils.orZero(formatDate?.time)
        val transferEntities = transferDao.getTransfers(bookingId, timestamp)
        if (transferEntities.isNullOrEmpty()) {
            TransferInfoLoadingState.Empty()
        } else {
            TransferInfoLoadingState.Success(
                transferMapper.toLegDetails(transferEntities)
            )
        }
    } catch (ex: IOException) {
        // Only IOException becomes a Failure here. Other exceptions escape this async and fail
        // getTransferInfo.
        TransferInfoLoadingState.Failure(ex)
    }
}
