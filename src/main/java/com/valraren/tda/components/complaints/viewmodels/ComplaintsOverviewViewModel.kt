/*
 * Publishes an overview state built from the issues in extras through uiState, once at creation
 * and again on each updateState call, and reports summary push taps to analytics.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import complaint.analytics.ComplaintAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.core.routes.factory.RouteNavigator
import complaints.ComplaintIssuesState
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class ComplaintsOverviewViewModel(
    internal val bookingId: String?,
    internal var extras: ComplaintsFragmentExtras,
    internal val navigator: RouteNavigator,
    internal val analytics: ComplaintAnalytics,
) : ViewModel() {

    /**
     * Living state for the view which will be updated according
     * to the situations faced during the flow
     * */
    val uiState = MutableLiveData<ComplaintIssuesState>()

    init {
        updateState()
    }

    internal fun updateState() {
        val issues = extras.issues
        val limit = issues.size
        // Only exact counts pick a special case: 5 issues give Full, 0 give Empty, and any other
        // count, such as 3 or even 6, gives Available with (area, category) pairs.
        when (limit) {
            MAX -> {
                ComplaintIssuesState.Full(issues.map { Pair(it.areaValue, it.categoryValue) })
            }
            MIN -> ComplaintIssuesState.Empty
            else -> ComplaintIssuesState.Available(issues.map { Pair(it.areaValue, it.categoryValue) })
        }.let {
            uiState.value = it
        }
    }

    fun trackSummaryPush(source: String) {
        // Assigning the map replaces any earlier context data with this one entry, so it has to be
        // set before the event is tracked.
        analytics.contextData = mapOf(Pair("complaintSummaryPush", source))
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.complaintSummaryBack)
    }

    companion object {
        const val MAX = 5
        const val MIN = 0
    }
}
