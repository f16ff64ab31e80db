/*
 * Declares AnalyticsEvent as an AnalyticsHelper subclass that adds no members.
 */
package analytics.events

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsEvent : AnalyticsHelper()
