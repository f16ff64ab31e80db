/*
 * Drives a map screen of pickup points for one excursion. It loads the points (after an optional
 * location fix), turns them into clustered markers and publishes markers, card state, camera
 * actions and tooltip state through LiveData. Its state is kept in the SavedStateHandle: the
 * cached map model, the selected marker, the last location and the camera position. Loading must
 * happen before selection, because getCachedMapModel falls back to a default model. Marker
 * selections come from map taps or the search selection stream. They go through the interactor,
 * rewrite the saved state and then re-enter updateMarkers, which picks the camera action.
 */
package com.valraren.tda.components.excursions.viewmodels.pickup.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.CameraPosition
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.LocationClient
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.fragments.pickup.map.PickupAnalytics
import com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSelectionObservable
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapModel
import com.valraren.tda.components.excursions.models.pickups.map.MapMarkerType
import com.valraren.tda.components.excursions.models.pickups.map.MapMarkersAction
import com.valraren.tda.components.excursions.models.pickups.map.MapPickupPointCardState
import com.valraren.tda.components.excursions.models.pickups.map.MapTooltipState
import com.valraren.tda.components.excursions.models.pickups.map.updateCardOnError
import com.valraren.tda.components.excursions.models.pickups.map.updateCardOnLoading
import com.valraren.tda.components.excursions.models.pickups.map.updateCardOnSelection
import com.valraren.tda.components.excursions.models.pickups.map.updateOnLoading
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

import app.map.marker.ClusteredMarkerModel
import interactor.ExcursionPickupDependencies
import app.excursion.pickup.ExcursionPickupMapper
import app.crash.ErrorLoggingTransformer
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

import io.reactivex.Single

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keys for state kept in the SavedStateHandle so it outlives recreation of the view model.
 */
private const val SELECTED_MARKER_KEY = "selected_marker_key"
private const val CACHED_PICKUP_POINTS_KEY = "cached_pickup_points_key"
private const val MY_LOCATION = "my_location_key"
private const val GOOGLE_MAP_CAMERA_POSITION_KEY = "google_map_camera_position_key"
private const val PICKUP_POINTS_TOOLTIP_DISMISSED_KEY = "pickup_points_tooltip_dismissed_key"

@Suppress("TooManyFunctions")
class ExcursionPickupMapViewModel(
    private val excursionsExtras: ExcursionsFragmentExtras,
    private val interactor: ExcursionPickupDependencies,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ExcursionPickupMapper,
    internal val savedStateHandle: SavedStateHandle,
    internal val routeFactory: RouteNavigator,
    private val excursionPickupSelectionSubscriber: PickUpMapSelectionObservable,
    private val stringProvider: StringProvider,
    internal val analytics: PickupAnalytics,
    private val locationClient: LocationClient,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Read on first access; requireNotNull throws IllegalArgumentException if the extras carry no
     * excursion id.
     */
    internal val excursionId by lazy {
        requireNotNull(
            excursionsExtras.excursionId,
            { "Invalid excursionId. It cannot be null!!" }
        )
    }

    /**
     * Card state moved between loading, selection and error by the extension functions on this
     * LiveData.
     */
    val pickupCard = MutableLiveData<MapPickupPointCardState>()
    val action = MutableLiveData<MapMarkersAction>()
    val mapMarkersLiveData = MutableLiveData<List<ClusteredMarkerModel>>()

    // Starts listening to pickup selections from the search the first time the markers are observed.
    val mapMarkersLiveDataListener: LiveData<List<ClusteredMarkerModel>> by lazy {
        // The subscription is made once, on the first read of this lazy property; each search
        // selection becomes a marker with the selected icon and zIndex 1e6f so it draws above the
        // others, then goes through onMarkerSelected with a null camera position.
        excursionPickupSelectionSubscriber.observeSelection()
            .map { selection ->
                ClusteredMarkerModel(
                    id = selection.pickUpId,
                    markerIcon = R.drawable.ic_pin_selected,
                    zIndex = 1e6f,
                    markerTitle = selection.name,
                    markerLatitude = selection.latLng.first.toDouble(),
                    markerLongitude = selection.latLng.second.toDouble()
                )
            }
            .applyFlowableSchedulers(schedulerProvider)
            .subscribe({ markerModel ->
                onMarkerSelected(markerModel, null)
            }, TdaConsumers.consumeOnError)
            .let { addDisposable(it) }

        // Returns the same LiveData as mapMarkersLiveData, so observers get all marker updates,
        // not just search ones.
        mapMarkersLiveData
    }

    val tooltipState: MutableLiveData<MapTooltipState> = MutableLiveData()


    /**
     * Prefers the saved selected marker, then the first isSelected marker of the cached model.
     */
    fun getSelectedMarker(): ExcursionPickupMapMarkerModel? {
        return savedStateHandle.get<ExcursionPickupMapMarkerModel?>(SELECTED_MARKER_KEY)
            ?: getCachedMapModel().markers.firstOrNull { it.isSelected }
    }

    fun updateMarkers(
        markers: List<ClusteredMarkerModel>
    ) {
        // Markers are published before the camera action is chosen below.
        mapMarkersLiveData.value = markers
        getSelectedMarker()?.let {
            pickupCard.updateCardOnSelection(it)
        }

        // Up to six markers; a shorter list is taken whole.
        val topSixMarkers = markers.take(6)

        val selectedPin =
            savedStateHandle.get<ExcursionPickupMapMarkerModel?>(SELECTED_MARKER_KEY)
        val cameraPosition =
            savedStateHandle.get<CameraPosition?>(
                GOOGLE_MAP_CAMERA_POSITION_KEY
            )
        // First match wins: a saved camera position, then the selected pin as a user choice, then
        // fitting the first six markers when a hotel marker exists, else the selected marker as a
        // non-user zoom; after a search selection the camera was saved as null, so the pin branch
        // applies.
        when {
            cameraPosition != null -> action.value =
                MapMarkersAction.MoveCameraPosition(cameraPosition)

            selectedPin != null -> action.value =
                MapMarkersAction.ZoomOnCoordinates(
                    latitude = selectedPin.latitude,
                    longitude = selectedPin.longitude,
                    isSelectedByUser = true
                )

            // Checks the cached model, not the markers argument.
            getCachedMapModel().markers.any { it.type == MapMarkerType.MY_HOTEL } ->
                action.value = MapMarkersAction.ZooOnMarkers(topSixMarkers)

            else -> {
                // Here the saved selection is null, so only the cached model's isSelected marker
                // counts; with none, no action is set.
                getSelectedMarker()?.let {
                    action.value =
                        MapMarkersAction.ZoomOnCoordinates(
                            latitude = it.latitude,
                            longitude = it.longitude,
                            isSelectedByUser = false
                        )
                }
            }
        }
    }

    fun loadPickupPoints() {
        // Once a model is cached, reloads reuse it and skip the fetch and the saved location.
        val model = if (savedStateHandle.contains(CACHED_PICKUP_POINTS_KEY)) {
            Single.just(getCachedMapModel())
        } else {
            val excursionId = excursionId
            // A location is sent only when both latitude and longitude are non-null; otherwise
            // null goes to the interactor.
            val myLocation =
                savedStateHandle.get<Coordinates?>(MY_LOCATION)?.let {
                    val latitude = it.latitude
                    val longitude = it.longitude
                    if (latitude != null && longitude != null) Coordinate(latitude, longitude) else null
                }
            // Caching on success means a failed fetch leaves no cache, so a retry fetches again.
            interactor.getPickupPoints(excursionId, myLocation)
                .doOnSuccess { mapModel ->
                    savedStateHandle[CACHED_PICKUP_POINTS_KEY] = mapModel
                }
        }

        // Pairs the markers with the invalid-points flag, destructured in the success callback.
        model.map { mapModel ->
            mapModel.markers.map { mapper.toMapMarker(it) } to mapModel.hasInvalidPickupPoints
        }
            .applySingleSchedulers(schedulerProvider)
            .updateOnLoading(pickupCard)
            .subscribe({ (markers, hasInvalidPickupPoints) ->
                updateMarkers(markers)
                // Launched in viewModelScope, so the one-second wait is cancelled if the view
                // model is cleared.
                viewModelScope.launch {
                    delay(1_000)
                    // Shown only when invalid points exist and the dismissed flag is absent or
                    // false; e.g. flag true from the model with no saved key gives false.not(), so
                    // Show.
                    tooltipState.value = when {
                        hasInvalidPickupPoints.not() -> MapTooltipState.Hidden
                        (savedStateHandle.get<Boolean>(
                            PICKUP_POINTS_TOOLTIP_DISMISSED_KEY
                        ) ?: false).not() -> MapTooltipState.Show

                        else -> MapTooltipState.Hidden
                    }
                }
            }) {
                // Error card with retry text; loading state is handled by updateOnLoading above.
                pickupCard.updateCardOnError(
                    title = stringProvider.getString(R.string.hotel_pickup_error),
                    message = stringProvider.getString(R.string.hotel_pickup_error_message),
                    ctaTitle = stringProvider.getString(R.string.hotel_pickup_retry)
                )
            }
            .let { addDisposable(it) }
    }

    /**
     * With permission granted, the card shows loading while a single fix is requested; success and
     * failure both continue to loadPickupPoints.
     */
    fun requestLocationAndLoad(isLocationGranted: Boolean) {
        if (isLocationGranted) {
            locationClient.singleLocation()
                .applySingleSchedulers(schedulerProvider).doOnSubscribe {
                    pickupCard.updateCardOnLoading(isLoading = true)
                }.subscribe({
                    // Saved so loadPickupPoints can read it from the handle.
                    savedStateHandle.set(MY_LOCATION, it)
                    loadPickupPoints()
                }) {
                    // Clears any earlier location so a stale one is not sent.
                    savedStateHandle.set(MY_LOCATION, null)
                    loadPickupPoints()
                }
                .let { disposables.add(it) }
        } else {
            // Without permission, whatever location is already saved is still used.
            loadPickupPoints()
        }
    }

    /**
     * The interactor gets the tapped id and the cached markers and returns the updated list;
     * cache, selection and camera are written before mapping, so updateMarkers sees the new state.
     */
    fun onMarkerSelected(markerModel: ClusteredMarkerModel, cameraPosition: CameraPosition?) {
        interactor.updateSelectedMarker(markerModel.id, getCachedMapModel().markers)
            .doOnSuccess { markers ->
                savedStateHandle[CACHED_PICKUP_POINTS_KEY] =
                    getCachedMapModel().copy(markers = markers)
                // Null when the returned list has no selected marker.
                savedStateHandle[SELECTED_MARKER_KEY] = markers.firstOrNull { it.isSelected }
                savedStateHandle[GOOGLE_MAP_CAMERA_POSITION_KEY] = cameraPosition
            }
            .map { markers -> markers.map { mapper.toMapMarker(it) } }
            .compose(ErrorLoggingTransformer(AnalyticsHelper(), crashlyticsHandler.errorLogger))
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .subscribe {
                // Runs on the main scheduler and recomputes the card and camera action from the
                // new markers.
                updateMarkers(it)
            }
            .let { disposables.add(it) }
    }

    /**
     * Returns a default model when nothing is cached yet.
     */
    fun getCachedMapModel(): ExcursionPickupMapModel {
        return savedStateHandle.get<ExcursionPickupMapModel>(CACHED_PICKUP_POINTS_KEY)
            ?: ExcursionPickupMapModel()
    }
}
