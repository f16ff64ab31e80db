/*
 * Subclasses AnalyticsHelper without adding or overriding any members.
 */
package analytics2

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class IngestionAnalyticsTracker : AnalyticsHelper()
