package com.valraren.tda.components.transfer.models

/**
 * What the live-tracking map keeps centred on: the user's position, the transfer vehicle, or
 * nothing (the user moved the map freely).
 */
enum class MapTrackingTarget {
    USER,
    TRANSPORT,
    NOTHING
}
