/*
 * Provides the shared analytics helper for recently viewed excursions.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object RecentlyViewedExcursionAnalytics : AnalyticsHelper()
