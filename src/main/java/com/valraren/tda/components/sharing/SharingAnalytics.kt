/*
 * Gives sharing code its own singleton instance of AnalyticsHelper, adding no members.
 */
package com.valraren.tda.components.sharing

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object SharingAnalytics : AnalyticsHelper()
