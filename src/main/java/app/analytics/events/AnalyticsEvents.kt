/*
 * Exposes one AnalyticsHelper subclass instance, created eagerly and held in a module-internal
 * companion object.
 */
package app.analytics.events

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsEvents : AnalyticsHelper() {

    internal companion object {
        val instance: AnalyticsEvents = AnalyticsEvents()
    }
}
