/*
 * Adds no members and acts just as AnalyticsHelper does.
 */
package app.analytics6

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ProfileEventTracker : AnalyticsHelper() {
}
