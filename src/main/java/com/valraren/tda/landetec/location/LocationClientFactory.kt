/*
 * Builds a LocationClient from the fused location and settings clients of ContextHolder's latest
 * context, using the computation scheduler. Each call creates a new client instance.
 */
package com.valraren.tda.landetec.location

import com.google.android.gms.location.LocationServices
import com.valraren.tda.core.di.context.ContextHolder
import io.reactivex.schedulers.Schedulers

/**
 * Creates instance of [LocationClient]
 */
public object LocationClientFactory {
    public fun createLocationClient(): LocationClient =
        TuiLocationClientImpl(
            LocationServices.getFusedLocationProviderClient(ContextHolder.getContextProvider().getLatestContext()),
            LocationServices.getSettingsClient(ContextHolder.getContextProvider().getLatestContext()),
            Schedulers.computation()
        )

}
