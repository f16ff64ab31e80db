/*
 * Extends AnalyticsHelper without adding members; its nested payload class is empty.
 */
package app.ancillary.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ProductAnalyticsEvent : AnalyticsHelper() {
    class ProductAnalyticsPayload
}
