/*
 * Subclasses the analytics helper without adding anything to its behavior.
 */
package telvania

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class EmptyAnalytics : AnalyticsHelper()
