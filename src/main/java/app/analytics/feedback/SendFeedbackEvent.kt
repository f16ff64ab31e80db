/*
 * Records a send-feedback analytics event. sendFeedback first sets the inherited contextData, then
 * tracks the feedback-issue event.
 */
package app.analytics.feedback

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class SendFeedbackEvent : AnalyticsHelper(){

  fun sendFeedback(sendFeedbackIssue: String) {
    // Each call replaces any earlier contextData with a fresh map that holds the given issue text.
    contextData = mutableMapOf(
      Pair("send_feedback", "send_feedback"),
      Pair("feedbackStatus", sendFeedbackIssue),
    )
    trackEvent(AnalyticsEvents.MoreAnalyticsEvents.sendFeedbackIssue)
  }
}
