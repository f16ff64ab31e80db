package emergencycontact

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Analytics of the emergency contact screens, shared by every view model the factory creates.
 * Events are sent through the AnalyticsHelper calls.
 */
object EmergencyContactAnalytics : AnalyticsHelper()
