/*
 * Subclasses AnalyticsHelper without overriding anything, adding only an empty nested Placeholder
 * class.
 */
package app.analytics8

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsSupport : AnalyticsHelper() {

    internal class Placeholder
}
