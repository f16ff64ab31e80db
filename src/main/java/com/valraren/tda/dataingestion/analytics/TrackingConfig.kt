package com.valraren.tda.dataingestion.analytics

/**
 * Configuration for tracking tools
 */
data class TrackingConfig(
    val analyticsTrackerId: String = "",
    /**
     * Contains Google analytics client id
     * */
    var analyticsClientId: String = "",

    /**
     * Contains GA id
     * */
    var googleAdvertisingId: String = ""
)
