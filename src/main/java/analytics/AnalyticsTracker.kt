/*
 * Exposes the behaviour of AnalyticsHelper through one shared singleton object.
 */
package analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object AnalyticsTracker : AnalyticsHelper()
