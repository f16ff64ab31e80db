package com.valraren.tda.components.transfer.models

/**
 * Where live tracking was opened from on the transfer screen: its button or its map.
 */
enum class LiveTrackingLaunchSource {
    CTA,
    MAP
}
