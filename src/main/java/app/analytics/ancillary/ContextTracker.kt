/*
 * Analytics helper that carries a Context and adds no tracking of its own.
 */
package app.analytics.ancillary

import android.content.Context
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ContextTracker(
        internal val context: Context
) : AnalyticsHelper() {
    companion object
}
