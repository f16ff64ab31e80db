/*
 * Declares a second analytics event type that inherits AnalyticsHelper unchanged and adds no
 * members.
 */
package analytics.ingestion.second

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class SecondIngestionAnalyticsEvent : AnalyticsHelper()
