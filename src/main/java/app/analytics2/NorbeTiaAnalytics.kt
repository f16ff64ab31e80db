package app.analytics2

import androidx.core.util.Pair
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object NorbeTiaAnalytics : AnalyticsHelper() {
    object Events {
        val viewEvent = Pair<String, String?>("norbeTiaView", null)
        val editEvent = Pair<String, String?>("norbeTiaEdit", null)
        val addEvent = Pair<String, String?>("norbeTiaAdd", null)
        val manageEvent = Pair<String, String?>("norbeTiaManage", null)
        val deleteEvent = Pair<String, String?>("norbeTiaDelete", null)
    }

    fun trackDeleteTap(value: String) {
        // Replaces contextData entirely, so the delete event carries only this key and no earlier
        // context.
        contextData = mapOf("norbeTiaDeleteTap" to value)
        trackEvent(Events.deleteEvent)
    }

    /**
     * Records the answer given in the delete confirmation dialog, such as "yes" or "no".
     */
    fun trackDialogResponse(value: String) {
        // Replaces contextData entirely, so the event carries only the dialog answer.
        contextData = mapOf("norbeTiaDeleteDialog" to value)
        trackEvent(Events.deleteEvent)
    }

    class Screens

    class Actions

    class Keys
}
