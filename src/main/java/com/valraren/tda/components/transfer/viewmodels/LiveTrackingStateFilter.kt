/*
 * Narrows a nullable live tracking state to its Tracking case, or null for anything else.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.LiveTrackingState

internal fun LiveTrackingState?.filterTracking(): LiveTrackingState.Tracking? =
    takeIf { this is LiveTrackingState.Tracking }?.let { this as LiveTrackingState.Tracking }
