/*
 * Declares an AnalyticsHelper subclass whose nested Constants class is empty.
 */
package analytics.events5

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class FeatureAnalytics : AnalyticsHelper() {

    class Constants {

    }
}
