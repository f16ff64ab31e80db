/*
 * Builds a Tealium configuration with five data collectors and two dispatchers, starts a Tealium
 * instance from it and registers that instance globally. Once the instance is ready, it hooks a
 * Firebase remote command into the instance's remote command dispatcher. initialize must run
 * before anything reads the instance from Tealium.instances.
 */
package com.valraren.tda.dataingestion.analytics.tealium

import android.app.Application
import b2.AppDataCollector
import b2.ConnectivityDataCollector
import b2.TimeCollector
import com.tealium.core.Environment
import com.tealium.core.LogLevel
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig

object TealiumSetup {
    fun initialize(application: Application) {
        val config =
            TealiumConfig(
                application,
                Environment.DEV,
                setOf(
                    AppDataCollector.factory,
                    ConnectivityDataCollector.factory,
                    b2.DeviceDataCollector.factory,
                    TimeCollector.factory,
                    b2.TealiumCollector.factory
                ),
                setOf(
                    i2.CollectDispatcher.factory,
                    com.tealium.remotecommanddispatcher.RemoteCommandDispatcher.factory
                )
            ).apply {
                logLevel = LogLevel.DEV
            }

        // Stored in Tealium.instances under "tealium_tag", so lookups must use that key.
        Tealium.instances["tealium_tag"] = Tealium(config) {
            // This block runs with the new Tealium instance as receiver, so modules here are that
            // instance's loaded modules.
            val remoteCommand = com.tealium.remotecommands.firebase.FirebaseRemoteCommand(application)
            // Without a RemoteCommandDispatcher, the remote command is never passed on.
            modules.getModulesForType(com.tealium.remotecommanddispatcher.RemoteCommandDispatcher::class.java).firstOrNull()?.let { dispatcher ->
                remoteCommand.config = remoteCommand.config ?: com.tealium.remotecommanddispatcher.RemoteCommandConfig()
                dispatcher.manager.add(remoteCommand, null, null)
            }
        }
    }
}
