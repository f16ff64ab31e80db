/*
 * Builds a RemoteConfigFeatureFlags from AuthModule's preference store and the
 * RemoteConfigRepository object, and returns it as FeatureSwitches. Each createStore call makes a
 * new instance.
 */
package app.remoteconfig

import app.di4.AuthModule
import app.remoteconfig2.FeatureSwitches
import app.remoteconfig2.RemoteConfigFeatureFlags
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.TdaApplication

/**
 * Provides access to the [FeatureSwitches]
 */
object RemoteConfigModule {

    /**
     * @return a implementation of [FeatureSwitches]
     */
    fun createStore(): FeatureSwitches {
        val booleanPrefs = AuthModule.providePreferenceStore()
        // Called only for its side effect; the returned value is discarded.
        TdaApplication.appComponent.firebaseRemoteConfigUtil()
        val remoteConfigRepository = RemoteConfigRepository
        return RemoteConfigFeatureFlags(booleanPrefs, remoteConfigRepository)
    }
}
