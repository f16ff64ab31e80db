package com.valraren.tda.core.analytics

import app.trip.state.DefaultStateProvider
import com.braze.Braze
import com.valraren.tda.core.di.context.ContextHolder
import tracking.metadata.MetadataIds

/**
 * The Braze device id serves as the user id in tracking metadata.
 */
class BrazeDeviceIdProvider : MetadataIds {

    override val userId: String
        get() = Braze.getInstance(ContextHolder.contextProvider.getContext()).deviceId

    /**
     * The session is identified by the token of the stored trip session.
     */
    override val sessionId: String?
        get() = DefaultStateProvider.createDefaultTripState().token

}
