/*
 * Declares AnalyticsTracker as a plain subclass of AnalyticsHelper, adding no members.
 */
package app.analytics4

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsTracker : AnalyticsHelper()
