/*
 * Reports holiday booking submissions, cancellations and filter screen taps to analytics. Each
 * track method turns a sealed-class value into its string fields, stores them in the singleton's
 * contextData map and then calls trackEvent. contextData is shared state that every call replaces
 * wholesale, so it must be set before trackEvent on each call.
 */
package app.belberel.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object HolidayAnalyticsTracker : AnalyticsHelper() {

    fun trackSubmission(submissionStatus: SubmissionStatus, isRalraTix: Boolean) {
        val status = submissionStatus.status
        // The flag is sent as the string "Yes" or "No", not as a Boolean.
        val isRalraTixActive = if (isRalraTix) "Yes" else "No"
        contextData = mapOf(
            "submissionStatus" to status,
            "isRalraTix" to isRalraTixActive
        )
        // All three trackers send the same lanbeRo event; only the context data tells them
        // apart.
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.lanbeRo)
    }

    fun trackCancellation(cancellationStatus: CancellationStatus) {
        val status = cancellationStatus.status
        // SuccessStatus sends "success" and CancellationErrorStatus sends "error" under this key.
        contextData = mapOf("cancelledStatus" to status)
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.lanbeRo)
    }

    fun trackFilters(filter: FilterAction) {
        val filterName = filter.filterName
        val ctaName = filter.ctaName
        contextData = mapOf(
            "filtersSelected" to filterName,
            "ctaTap" to ctaName
        )
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.lanbeRo)
    }

    /**
     * status is the string sent to analytics. BookedStatus sends "booked", while ErrorStatus sends
     * its own error text, so ErrorStatus("timeout") reports "timeout".
     */
    sealed class SubmissionStatus(val status: String) {

        object BookedStatus : SubmissionStatus("booked")

        data class ErrorStatus(val error: String) : SubmissionStatus(error) {
            override fun toString(): String = "Error(error=$error)"
        }
    }

    sealed class CancellationStatus(val status: String) {

        object SuccessStatus : CancellationStatus("success")

        object CancellationErrorStatus : CancellationStatus("error")
    }

    /**
     * filterName carries the selectedFilters string unchanged, and ctaName is fixed by subclass:
     * "see_results", "reset_all" or "close".
     */
    sealed class FilterAction(val filterName: String, val ctaName: String) {

        data class SeeResultsAction(val selectedFilters: String) : FilterAction(
            filterName = selectedFilters,
            ctaName = "see_results"
        ) {
            override fun toString(): String = "Filters(selectedFilters=$selectedFilters)"
        }

        data class ResetAllAction(val selectedFilters: String) : FilterAction(
            filterName = selectedFilters,
            ctaName = "reset_all"
        ) {
            override fun toString(): String = "ResetAll(selectedFilters=$selectedFilters)"
        }

        data class CloseAction(val selectedFilters: String) : FilterAction(
            filterName = selectedFilters,
            ctaName = "close"
        ) {
            override fun toString(): String = "Close(selectedFilters=$selectedFilters)"
        }
    }
}
