/*
 * Analytics helper holding the auth dependencies; its companion is empty here.
 */
package tracking2

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AuthTracker(val dependencies: AuthTrackerDependencies) : AnalyticsHelper() {
    companion object
}
