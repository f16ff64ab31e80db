/*
 * Declares an analytics event type that inherits AnalyticsHelper unchanged and adds no members.
 */
package analytics.ingestion.first

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class FirstIngestionAnalyticsEvent : AnalyticsHelper()
