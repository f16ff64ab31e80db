package com.valraren.tda.components.transfer.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A live-tracking message giving a route's status; Jackson fills routeId from route_id and binds
 * status to a LiveTrackingStatus constant.
 */
@Keep
data class RouteStatus(
    @param:JsonProperty("route_id") val routeId: String,
    @param:JsonProperty("status") val status: LiveTrackingStatus
) : LiveTrackingMessage
