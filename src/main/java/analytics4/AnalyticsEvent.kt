/*
 * Exposes AnalyticsHelper's behaviour under this package's name, adding no members.
 */
package analytics4

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsEvent : AnalyticsHelper()
