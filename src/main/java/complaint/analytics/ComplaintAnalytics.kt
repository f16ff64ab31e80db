/*
 * Sends analytics events for the complaint flow. Each method first replaces the inherited
 * contextData with a new map of its own keys, then calls trackEvent with a matching
 * MoreAnalyticsEvents value. The assignment must come before trackEvent, because that is the map
 * set when the event goes out.
 */
package complaint.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ComplaintAnalytics : AnalyticsHelper() {

    fun trackComplaintDelete(complaint: String) {
        // The whole map is swapped rather than merged, so keys from an earlier tracking call do
        // not carry over.
        contextData = mapOf("complaintDelete" to complaint)
        trackEvent(MoreAnalyticsEvents.complaintDeletion)
    }

    fun trackFileDelete() {
        contextData = mapOf("delete_file" to "delete_file")
        trackEvent(MoreAnalyticsEvents.complaintFileDelete)
    }

    /**
     * The count goes in as an Int next to the fixed "done" marker. For example, 3 gives
     * complaintFileTotal = 3.
     */
    fun trackFileSubmit(total: Int) {
        contextData = mapOf(
            "complaintFileSubmit" to "done",
            "complaintFileTotal" to total,
        )
        trackEvent(MoreAnalyticsEvents.complaintFileUpload)
    }

    fun trackComplaintSummary(summary: String) {
        contextData = mapOf("complaintSummary" to summary)
        trackEvent(MoreAnalyticsEvents.complaintManagement)
    }

    fun trackUploadIntent(fileType: String) {
        contextData = mapOf(
            "upload_intent" to "upload_intent",
            "complaintTypeFile" to fileType,
        )
        trackEvent(MoreAnalyticsEvents.complaintFile)
    }

    fun trackErrorMessage(message: String) {
        contextData = mapOf("complaintErrorMessage" to message)
        trackEvent(MoreAnalyticsEvents.complaintFileError)
    }

    /**
     * Sent once per change of an attachment's upload result, with status "successful" or
     * "failed_upload".
     */
    fun trackAttachmentUploadStatus(status: String) {
        contextData = mapOf("complaintFileStatus" to status)
        // Reuses the complaintFileUpload event from trackFileSubmit. The two are told apart only
        // by their context keys.
        trackEvent(MoreAnalyticsEvents.complaintFileUpload)
    }

    companion object
}
