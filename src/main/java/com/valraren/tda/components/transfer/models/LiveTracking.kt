package com.valraren.tda.components.transfer.models

import java.util.Date

/**
 * Represents the live tracking data for an entity.
 *
 * @property isAvailable Indicates whether the live tracking is available.
 * @property routeId The identifier of the route.
 * @property status The current status of the live tracking.
 * @property startDateTime The date and time when the tracking started.
 * @property endDateTime The date and time when the tracking ended.
 */
data class LiveTracking(
    val isAvailable: Boolean,
    val routeId: String? = null,
    val status: LiveTrackingStatus? = null,
    val startDateTime: Date? = null,
    val endDateTime: Date? = null,
)
