/*
 * Drives live tracking for one transfer by combining a WebSocket feed of the vehicle's position
 * with the device's location stream. updateLiveTracking records trackability and, when a route id
 * is present, opens the socket with a listener that writes into liveTrackingState.
 * setTrackingTarget chooses what the map follows, and restartTracking replaces the single
 * collector coroutine that copies either user coordinates or transport positions into
 * mapTrackingState. stop closes the socket and cancels that collector.
 */
package com.valraren.tda.components.transfer.interactors

import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.LocationClient
import com.valraren.tda.components.transfer.models.LiveTracking
import com.valraren.tda.components.transfer.models.LiveTrackingState
import com.valraren.tda.components.transfer.models.MapTrackingState
import com.valraren.tda.components.transfer.models.MapTrackingTarget
import com.valraren.tda.components.transfer.models.TransferInfo
import com.valraren.tda.components.transfer.models.isTrackable
import com.valraren.tda.components.transfer.repository.TransferInfoRepository
import com.valraren.tda.components.transfer.repository.WebSocketClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class LiveTrackingInteractorImpl(
    private val scope: CoroutineScope,
    internal val liveTrackingRepository: WebSocketClient,
    private val transferRepository: TransferInfoRepository,
    private val locationProvider: LocationClient
) : LiveTrackingInteractor {

    /**
     * The only coroutine writing mapTrackingState; null while the target is NOTHING and after
     * stop.
     */
    private var trackingJob: Job? = null
    /**
     * Starts at NOTHING, so until a target is set each restart just publishes NotTracking.
     */
    private var trackingTarget = MapTrackingTarget.NOTHING

    private val trackableState = MutableStateFlow(false)
    /**
     * Internal so LiveTrackingSocketListener can write positions and disabled reasons straight
     * into it; null until the socket reports anything.
     */
    internal val liveTrackingState = MutableStateFlow<LiveTrackingState?>(null)

    private val mapTrackingState: MutableStateFlow<MapTrackingState?> =
        MutableStateFlow(MapTrackingState.NotTracking)

    override suspend fun fetchTransferInfo(
        transferId: String,
        tuiReferenceNumber: String?
    ): TransferInfo? {
        return transferRepository.getTransferInfo(transferId, tuiReferenceNumber)
    }

    override fun getLiveTrackingState() = liveTrackingState

    override fun getMapTrackingState(): StateFlow<MapTrackingState?> {
        return mapTrackingState
    }

    override fun getTrackable(): StateFlow<Boolean> = trackableState

    override fun updateLiveTracking(liveTracking: LiveTracking?) {
        trackableState.value = liveTracking.isTrackable()

        // The socket is opened only for trackable data that carries a route id, because the
        // listener subscribes by that id; a null or untrackable value still refreshes
        // trackableState.
        if (trackableState.value && liveTracking != null && liveTracking.routeId != null) {
            liveTrackingRepository.open(LiveTrackingSocketListener(this, liveTracking.routeId))
        }

        // Restarting here relaunches a TRANSPORT collector after every update.
        restartTracking()
    }

    override fun setTrackingTarget(trackingTarget: MapTrackingTarget) {
        this.trackingTarget = trackingTarget
        restartTracking()
    }

    private fun restartTracking() {
        //cancel previous job
        trackingJob?.cancel()
        // Cleared so the NOTHING branch leaves no stale job; with one collector alive, user and
        // transport positions never overwrite each other.
        trackingJob = null

        when (trackingTarget) {
            MapTrackingTarget.USER -> {
                trackingJob = scope.launch {
                    locationProvider.continuousLocation().collect { coordinates ->
                        mapTrackingState.value = MapTrackingState.Tracking(coordinates)
                    }
                }
            }
            MapTrackingTarget.TRANSPORT -> {
                trackingJob = scope.launch {
                    // As a StateFlow, liveTrackingState emits its current value at once; null and
                    // NotTracking are dropped, so the map keeps its last coordinates when
                    // transport tracking stops.
                    liveTrackingState.mapNotNull { it as? LiveTrackingState.Tracking }
                        .collect { tracking ->
                            mapTrackingState.value =
                                MapTrackingState.Tracking(Coordinates(tracking.latitude, tracking.longitude))
                        }
                }
            }
            MapTrackingTarget.NOTHING -> {
                // No job is launched; this value stays until another target is chosen.
                mapTrackingState.value = MapTrackingState.NotTracking
            }
        }
    }

    /**
     * trackingTarget, trackableState and mapTrackingState are left as they are, so a later
     * setTrackingTarget or updateLiveTracking starts collecting again.
     */
    override fun stop() {
        liveTrackingRepository.close()
        trackingJob?.cancel()
        trackingJob = null
    }
}
