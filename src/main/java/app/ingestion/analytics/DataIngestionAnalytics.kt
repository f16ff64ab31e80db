/*
 * Subclasses AnalyticsHelper without adding or overriding any members.
 */
package app.ingestion.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class DataIngestionAnalytics : AnalyticsHelper() {
}
