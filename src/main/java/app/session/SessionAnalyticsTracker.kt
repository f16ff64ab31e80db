/*
 * Subclass of AnalyticsHelper that adds nothing; its companion is empty.
 */
package app.session

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class SessionAnalyticsTracker : AnalyticsHelper() {
    companion object
}
