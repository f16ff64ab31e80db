// Stand-in for the Tealium Kotlin SDK's TealiumConfig (R8-shortened to v_2, as the app calls it),
// which no registry serves: the application, environment, collectors and dispatchers of an
// instance, and g, its log level.
package com.tealium.core

import android.app.Application

class v_2(
    val application: Application,
    val environment: Environment,
    val collectors: Set<CollectorFactory>,
    val dispatchers: Set<DispatcherFactory>,
) {
    @JvmField
    var g: LogLevel = LogLevel.PROD
}
