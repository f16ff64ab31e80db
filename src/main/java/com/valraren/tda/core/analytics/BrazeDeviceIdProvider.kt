package com.valraren.tda.core.analytics

import app.trip.state.DefaultStateProvider
import com.braze.Braze as Appboy
import com.valraren.tda.core.di.context.ContextHolder
import tracking.metadata.MetadataIds

/**
 * The Braze device id serves as the user id in tracking metadata.
 */
class BrazeDeviceIdProvider : MetadataIds {

    override fun getUserId(): String {
        return Appboy.getInstance(ContextHolder.contextProvider.getContext()).deviceId
    }

    override fun getSessionId(): String? {
        return DefaultStateProvider.createDefaultTripState().sessionId
    }

}
