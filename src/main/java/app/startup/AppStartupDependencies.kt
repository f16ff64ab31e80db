/*
 * Holds the lifecycle observer, scheduler provider, analytics tracker, feature switches and crash
 * reporter used at app startup.
 */
package app.startup

import com.valraren.core.lifecycle.ApplicationLifecycleObserver
import com.valraren.tda.data.auth.CrashReporter
import app.remoteconfig2.FeatureSwitches
import app.scheduler.SchedulerProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsTracker

class AppStartupDependencies(
    val applicationLifecycleObserver: ApplicationLifecycleObserver,
    val storage: SchedulerProvider,
    val analyticsTracker: AnalyticsTracker,
    val configRepository: FeatureSwitches,
    val authRepository: CrashReporter
) {
    /**
     * Starts false; nothing in this class ever sets it.
     */
    var started: Boolean = false
}
