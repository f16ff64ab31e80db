/*
 * Single shared AnalyticsHelper instance, declared as an object with no added members.
 */
package app.analytics.feedback

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object DefaultAnalyticsEvent : AnalyticsHelper()
