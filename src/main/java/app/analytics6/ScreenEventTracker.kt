/*
 * Single shared AnalyticsHelper instance with no members of its own.
 */
package app.analytics6

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object ScreenEventTracker : AnalyticsHelper()
