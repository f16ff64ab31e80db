/*
 * Subclasses AnalyticsHelper and adds no members of its own.
 */
package app.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsEvents : AnalyticsHelper() {

    companion object
}
