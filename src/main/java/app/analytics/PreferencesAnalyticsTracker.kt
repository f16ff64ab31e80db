package app.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * The analytics helper of the settings screen.
 */
class PreferencesAnalyticsTracker : AnalyticsHelper()
