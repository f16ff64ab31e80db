/*
 * Makes the shared AnalyticsHelper available as a concrete tracker class.
 */
package app.analytics.base

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class DefaultAnalyticsTracker : AnalyticsHelper()
