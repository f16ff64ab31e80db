/*
 * Subclasses AnalyticsHelper without adding or overriding any member.
 */
package analytics.events3

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class DefaultAnalyticsEvent : AnalyticsHelper()
