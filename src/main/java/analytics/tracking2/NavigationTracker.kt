/*
 * Singleton AnalyticsHelper with no members beyond those it inherits.
 */
package analytics.tracking2

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object NavigationTracker : AnalyticsHelper()
