package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState
import com.valraren.tda.components.transfer.models.TrackingData

// Falls back to (0, 0) while no current location is known.
internal fun TrackingLocationProvider(trackingState: State<TrackingData?>) =
    { MarkerState(trackingState.value?.currentLocation ?: LatLng(0.0, 0.0)) }
