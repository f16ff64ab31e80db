/*
 * Builds a new SessionRepositoryImpl on every call from two AuthModule providers: an encrypted
 * session store and a local store.
 */
package app.trip.state

import annotations.ApiAnnotation
import app.di4.AuthModule
import app.di4.SessionRepositoryImpl

object DefaultStateProvider {

    @ApiAnnotation
    @JvmStatic
    internal fun createDefaultTripState(): SessionRepositoryImpl {
        return SessionRepositoryImpl(
            sessionStore = AuthModule.provideEncryptedSessionStore(),
            localStore = AuthModule.provideBrazeRepository(),
        )
    }
}
