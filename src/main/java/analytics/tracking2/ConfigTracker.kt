/*
 * AnalyticsHelper that holds a BrazeSdkWrapper; its ConfigKeys object declares no members.
 */
package analytics.tracking2

import braze.BrazeSdkWrapper
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ConfigTracker(val repository: BrazeSdkWrapper) : AnalyticsHelper() {

    object ConfigKeys
}
