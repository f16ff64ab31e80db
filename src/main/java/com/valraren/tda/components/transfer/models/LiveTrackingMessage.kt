package com.valraren.tda.components.transfer.models

/**
 * A message received on the live-tracking socket: a vehicle position ([LiveLocation]), a route
 * status ([RouteStatus]), a text [Message] or a [SubscriptionError].
 */
sealed interface LiveTrackingMessage
