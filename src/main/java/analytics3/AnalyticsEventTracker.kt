/*
 * Subclasses AnalyticsHelper with no members of its own, so all of its behaviour is inherited.
 */
package analytics3

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsEventTracker : AnalyticsHelper()
