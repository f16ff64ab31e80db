/*
 * Subclass of AnalyticsHelper that adds no members and inherits all of its behaviour.
 */
package app.analytics.feedback

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsEventGroup : AnalyticsHelper()
