/*
 * Turns text frames from the live-tracking WebSocket into updates of the interactor's
 * liveTrackingState and drives the subscription for one route. onOpen subscribes after a
 * successful handshake. onMessage sorts each frame by the keys it contains, in a fixed order, into
 * a location, the subscription confirmation, an error, a plain message or a route status. Failures
 * and frames matching no pattern close the socket through the interactor's repository.
 */
package com.valraren.tda.components.transfer.interactors

import com.fasterxml.jackson.core.JsonParseException
import com.valraren.tda.components.transfer.models.LiveLocation
import com.valraren.tda.components.transfer.models.LiveTrackingDisabledReason
import com.valraren.tda.components.transfer.models.LiveTrackingState
import com.valraren.tda.components.transfer.models.LiveTrackingStatus
import com.valraren.tda.components.transfer.models.RouteStatus
import com.valraren.tda.components.transfer.models.SubscriptionError
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

@Suppress("TooGenericExceptionCaught")
internal class LiveTrackingSocketListener(
    private val interactor: LiveTrackingInteractorImpl,
    private val routeId: String
) :
    WebSocketListener() {

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Branch order matters because frames are matched by substring: an error frame also
        // contains "message", so the error test must come before the plain-message test, and the
        // exact confirmation text must be checked before both.
        when {
            text.contains("latitude") && text.contains(
                "latitude"
            ) && text.contains(
                "timestamp"
            ) -> {
                // A frame that throws JsonParseException leaves the state untouched; a parsed
                // frame becomes a Tracking value with latitude, longitude and timestamp copied
                // as-is.
                var parsedLocation: LiveLocation? = null
                try {
                    parsedLocation = JsonUtils.parseJson(text, LiveLocation::class.java)
                } catch (e: JsonParseException) {
                    // unparsable location is ignored
                }
                val trackingState = if (parsedLocation != null) {
                    LiveTrackingState.Tracking(
                        parsedLocation.latitude,
                        parsedLocation.longitude,
                        parsedLocation.timestamp
                    )
                } else null
                if (trackingState != null) {
                    interactor.liveTrackingState.value = trackingState
                }
            }
            // Matched only on this exact text, spacing included; on a match the listener calls
            // unsubscribe for its own route.
            text == "{\"message\": \"The subscription has been successfully completed\"}" -> {
                interactor.liveTrackingRepository.unsubscribe(routeId)
            }
            text.contains("error_message") &&
                    text.contains("code") -> {
                // An error frame that cannot be read still closes the socket, without a state
                // update.
                try {
                    var error: SubscriptionError? = null
                    try {
                        error = JsonUtils.parseJson(text, SubscriptionError::class.java)
                    } catch (e: IOException) {
                        // unparsable error is ignored, the socket is closed anyway
                    }

                    val liveTrackingState = if (error != null) {
                        // Each SubscriptionError code maps to the disabled reason of the same
                        // name, so observers can tell why tracking is off.
                        val reason: LiveTrackingDisabledReason = when (error.status) {
                            SubscriptionError.ErrorCode.ROUTE_DOESNT_EXIST -> LiveTrackingDisabledReason.ROUTE_DOESNT_EXIST
                            SubscriptionError.ErrorCode.ROUTE_NOT_TRACKABLE -> LiveTrackingDisabledReason.ROUTE_NOT_TRACKABLE
                            SubscriptionError.ErrorCode.ROUTE_NOT_READY -> LiveTrackingDisabledReason.ROUTE_NOT_READY
                            SubscriptionError.ErrorCode.ROUTE_ALREADY_FINISHED -> LiveTrackingDisabledReason.ROUTE_ALREADY_FINISHED
                        }
                        LiveTrackingState.NotTracking(reason = reason)
                    } else null

                    if (liveTrackingState != null) {
                        interactor.liveTrackingState.value = liveTrackingState
                    }
                    interactor.liveTrackingRepository.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Reached only by frames that contain "message" but not both error keys and are not
            // the exact confirmation text, such as the unsubscription reply.
            text.contains("message") -> {
                // do nothing, unsubscription has been completed, all good
            }
            // A status frame that also contains "message" never gets here, because the branch
            // above has already taken it.
            text.contains("status") && text.contains("route_id") -> {
                var parsedStatus: RouteStatus? = null
                try {
                    parsedStatus = JsonUtils.parseJson(text, RouteStatus::class.java)
                } catch (e: JsonParseException) {
                    // unparsable status is ignored
                }
                // Only COMPLETED acts here; other statuses and unparsable frames leave the state
                // and the socket as they are.
                if ((parsedStatus?.status) == LiveTrackingStatus.COMPLETED) {
                    interactor.liveTrackingState.value =
                        LiveTrackingState.NotTracking(reason = LiveTrackingDisabledReason.ROUTE_ALREADY_FINISHED)
                    interactor.liveTrackingRepository.close()
                }
            }
            else -> {

                // Any frame matching none of the patterns above ends the session.
                interactor.liveTrackingRepository.close()
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // 101 Switching Protocols is the WebSocket handshake success code; only then is the route
        // subscribed, and any other response closes the socket.
        if (response.code == SWITCHING_PROTOCOLS) {
            interactor.liveTrackingRepository.subscribe(routeId)
        } else {
            interactor.liveTrackingRepository.close()
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // A failure closes the socket without touching liveTrackingState, so the last position or
        // disabled reason stays visible.
        interactor.liveTrackingRepository.close()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    }


    private companion object {
        private const val SWITCHING_PROTOCOLS = 101
    }
}
