/*
 * Groups the callbacks a live-tracking map screen calls, plus a lookup from Int keys to strings
 * and a check for whether location is enabled.
 */
package com.valraren.tda.components.transfer.models

data class LiveTrackingMapEvents(
    val onClose: () -> Unit,
    val onSetTrackingTarget: (MapTrackingTarget) -> Unit,
    val onOpenAppSettings: () -> Unit,
    val onOpenLocationSettings: () -> Unit,
    val translate: (Int) -> String,
    val isLocationEnabled: () -> Boolean
)
