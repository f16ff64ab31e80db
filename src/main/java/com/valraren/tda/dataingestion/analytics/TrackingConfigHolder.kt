package com.valraren.tda.dataingestion.analytics

/**
 * Singleton class for configuration
 * */
object TrackingConfigHolder {

    /**
     * Current [TrackingConfig]
     * */
    lateinit var trackingConfig: TrackingConfig
}
