/*
 * Open AnalyticsHelper subtype that adds only an empty companion object.
 */
package app.analytics.events3

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

open class DefaultAnalyticsEvent : AnalyticsHelper() {

    companion object
}
