/*
 * Declares a holiday analytics helper that adds nothing to AnalyticsHelper.
 */
package app.analytics.events2

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class HolidayAnalytics : AnalyticsHelper()
