/*
 * Declares a tracker that adds nothing to AnalyticsHelper's inherited behavior.
 */
package com.valraren.tda.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class FallbackSyviTorTracker : AnalyticsHelper()
