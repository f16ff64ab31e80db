/*
 * Runs the app component's remote-config initialization, then returns the RemoteConfigRepository
 * object, so callers get the repository only after that setup.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.TdaApplication

internal object RemoteConfigInitializer : Function0<RemoteConfigRepository> {

    override operator fun invoke(): RemoteConfigRepository {
        TdaApplication.appComponent.initRemoteConfig()
        return RemoteConfigRepository
    }
}
