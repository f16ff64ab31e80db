// Stand-in for the Tealium Kotlin SDK's TealiumConfig, which no registry serves: the application,
// environment, collectors and dispatchers of an instance, and logLevel, its log level.
package com.tealium.core

import android.app.Application

class TealiumConfig(
    val application: Application,
    val environment: Environment,
    val collectors: Set<CollectorFactory>,
    val dispatchers: Set<DispatcherFactory>,
) {
    @JvmField
    var logLevel: LogLevel = LogLevel.PROD
}
