/*
 * Subclass of AnalyticsHelper that adds no members, so it behaves exactly as its base.
 */
package tracking

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ShortlistTracker : AnalyticsHelper()
