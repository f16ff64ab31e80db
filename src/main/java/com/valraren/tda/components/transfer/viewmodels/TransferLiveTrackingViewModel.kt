/*
 * Drives the live-tracking screen of one transfer leg, chosen by saved navigation arguments.
 * Construction starts three coroutines in viewModelScope. The first pairs the leg details with
 * each live-tracking state to produce tracking data. The second passes each tracking state through
 * filterTracking to a collector, and the third sends non-null map-tracking states to another
 * collector. Results reach the UI through MutableLiveData fields, and selectMarker edits the
 * markers in the current screen state.
 */
package com.valraren.tda.components.transfer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valraren.tda.components.transfer.interactors.LiveTrackingInteractor
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.components.transfer.models.LiveTracking
import com.valraren.tda.components.transfer.models.MapTrackingState
import com.valraren.tda.components.transfer.models.MapTrackingTarget
import com.valraren.tda.components.transfer.models.TrackingData
import com.valraren.tda.components.transfer.models.TransferLegDetails
import com.valraren.tda.components.transfer.models.TransferLiveTrackingScreenState
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.ui.map.MarkerOptions
import app.viewmodel.DisposableViewModel
import app.transfer.tracking.LiveTrackingAnalytics
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.AppDefaults
import events.SignalEmitter
import app.dispatch5.DispatcherProvider

class TransferLiveTrackingViewModel(
    savedStateHandle: SavedStateHandle,
    internal val bookingProvider: BookingIdentifierRepository,
    internal val dispatcherProvider: DispatcherProvider,
    internal val transferInfoUiMapper: TransferInfoMapper,
    internal val analytics: LiveTrackingAnalytics,
    internal val liveTrackingInteractor: LiveTrackingInteractor
) : DisposableViewModel() {

    private var liveTracking: LiveTracking? = null
    /**
     * Always AppDefaults; it is not a constructor parameter, so it cannot be replaced from
     * outside.
     */
    private val trackingNotifier: SignalEmitter = AppDefaults

    /**
     * A missing key yields an empty string instead of null, so both fields are non-null.
     */
    internal val transferDate = savedStateHandle.get<String>("date") ?: ""
    internal val legExternalId =
        savedStateHandle.get<String>("leg_external_id") ?: ""

    internal val bookingIdentifierProvider: BookingIdentifierProvider by lazy {
        BookingIdentifierProvider(this)
    }

    internal val screenStateLiveData = MutableLiveData<TransferLiveTrackingScreenState>()
    val screenState = screenStateLiveData

    /**
     * Starts with NOTHING, so an observer receives a value as soon as it subscribes; the
     * map-tracking state below likewise starts with NotTracking.
     */
    internal val mapTrackingTargetLiveData =
        MutableLiveData<MapTrackingTarget>(MapTrackingTarget.NOTHING)
    val mapTrackingTarget = mapTrackingTargetLiveData

    internal val mapTrackingStateLiveData = MutableLiveData<MapTrackingState>(MapTrackingState.NotTracking)
    val mapTrackingState = mapTrackingStateLiveData

    /**
     * getTrackable is read once here, while startLiveTrackingAndNotify checks its current value on
     * every call.
     */
    val liveTrackingEnabled = liveTrackingInteractor.getTrackable()

    internal val trackingDataLiveData = MutableLiveData<TrackingData?>()
    val trackingData = trackingDataLiveData

    /**
     * The leg of this screen is loaded once; its live tracking is started, and every new
     * tracking state rebuilds the screen data from the leg. A failure shows the error state.
     */
    init {
        // A cold flow: the loader receives the FlowCollector as this and the ViewModel through the
        // label, and it runs each time the flow is collected, here once by combine.
        val legDetails = flow<TransferLegDetails> {
            TransferInfoLoader(this, this@TransferLiveTrackingViewModel).load()
        }.onEach { initTransferLiveTracking(it) }

        // combine emits only after both flows have emitted once, then again on every new tracking
        // state.
        combine(
            legDetails,
            liveTrackingInteractor.getLiveTrackingState()
        ) { leg, trackingState ->
            combineLiveTrackingData(leg, trackingState)
        }
            .onEach { updateTrackingData(it) }
            .catch { handleTrackingError(this, it) }
            .flowOn(dispatcherProvider.ioDispatcher())
            .launchIn(viewModelScope)

        // Neither this chain nor the next has flowOn, so both run on viewModelScope's dispatcher.
        // The chain above has flowOn, so loading, combining and updateTrackingData run on the IO
        // dispatcher. mapLatest cancels a filterTracking call that is still running when a newer
        // state arrives.
        liveTrackingInteractor.getLiveTrackingState()
            .mapLatest { state -> state.filterTracking() }
            .onEach { TrackingStateCollector(this).invoke(it) }
            .launchIn(viewModelScope)

        // Null map-tracking states are dropped here.
        liveTrackingInteractor.getMapTrackingState()
            .filterNotNull()
            .onEach { MapTrackingCollector(this).invoke(it) }
            .launchIn(viewModelScope)
    }

    /**
     * When nothing would change, markersNew stays null and the LiveData is left untouched, so
     * observers get no redundant update; setting value must happen on the main thread.
     */
    fun selectMarker(selected: MarkerOptions?) {
        val transferData = currentScreenState().transferData ?: return
        val markersOld = transferData.markers
        val markersNew =
            if (selected != null) {
                val previous = markersOld.find { it.isSelected }
                if (previous != selected) {
                    markersOld.map {
                        when (it.id) {
                            // Example: with A selected and B passed in, A becomes a copy with
                            // isSelected false and B becomes a copy of the passed object with
                            // isSelected true. Other markers are kept, and previous is matched
                            // before selected.
                            previous?.id -> previous!!.copy(isSelected = false)
                            selected.id -> selected.copy(isSelected = true)
                            else -> it
                        }
                    }
                } else null
            } else {
                // Null clears the selection, but only if some marker is selected.
                if (markersOld.any { it.isSelected }) {
                    markersOld.map {
                        it.copy(isSelected = false)
                    }
                } else null
            }

        if (markersNew != null) {
            screenStateLiveData.value = currentScreenState().copy(
                transferData = transferData.copy(
                    markers = markersNew
                )
            )
        }
    }

    /**
     * Stores the value for startLiveTracking, then notifies on the main dispatcher only while
     * getTrackable's value is true.
     */
    internal suspend fun startLiveTrackingAndNotify(liveTracking: LiveTracking?) {
        this.liveTracking = liveTracking
        liveTrackingInteractor.updateLiveTracking(liveTracking)
        if (liveTrackingInteractor.getTrackable().value) {
            withContext(dispatcherProvider.mainDispatcher()) {
                trackingNotifier.emit()
            }
        }
    }

    /**
     * If no state has been set yet, a fresh default is returned but not stored.
     */
    internal fun currentScreenState() = screenStateLiveData.value ?: TransferLiveTrackingScreenState()

    /**
     * Returns the launched Job; emit runs on viewModelScope's dispatcher.
     */
    fun notifyLiveTrackingChange() = viewModelScope.launch {
        trackingNotifier.emit()
    }

    /**
     * Resends the stored LiveTracking, which stays null until startLiveTrackingAndNotify has run.
     */
    fun startLiveTracking() {
        viewModelScope.launch {
            liveTrackingInteractor.updateLiveTracking(liveTracking)
        }
    }
}
