/*
 * An analytics helper that adds nothing to AnalyticsHelper.
 */
package mivoro

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class DefaultTracker(): AnalyticsHelper()
