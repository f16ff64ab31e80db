/*
 * Subclasses AnalyticsHelper without adding or overriding any members.
 */
package analytics.events2

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class DefaultAnalyticsEvent : AnalyticsHelper()
