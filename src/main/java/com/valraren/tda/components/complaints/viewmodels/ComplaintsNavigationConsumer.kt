/*
 * Reacts to the result of a complaint validation call, with caseId choosing the path: 0 handles a
 * ComplaintValidation success and any other value handles a Throwable. Both paths set the owner's
 * UI state. Both then record the same raiseComplaint analytics event, with a context map saying
 * whether the details loaded. The success path also opens the complaint detail route.
 */
package com.valraren.tda.components.complaints.viewmodels

import app.network.error.asNetworkError
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import functions.ActionConsumer
import complaints.ComplaintValidation

class ComplaintsNavigationConsumer(
    private val owner: ComplaintsViewModel,
    private val userInfo: ComplaintsUserInfo,
    private val caseId: Int
) : ActionConsumer<Any> {
    /**
     * value must be a ComplaintValidation when caseId is 0 and a Throwable otherwise; the cast
     * throws ClassCastException on anything else.
     */
    override fun accept(value: Any?) {
        when (caseId) {
            0 -> {
                val validationSuccess = value as ComplaintValidation
                owner.setState(state = UiState.ContentUiState)
                // contextData is assigned before trackEvent so that the event is sent with this
                // map.
                owner.analytics.contextData = mapOf(
                    "raiseComplaintCta" to "continue",
                    "complaintDetailsError" to "successful"
                )
                owner.analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.raiseComplaint)
                // The route's caseId is the owner's complaintId, not this consumer's caseId. The
                // owner entity id comes from the validation result, and the country code is read
                // at call time.
                owner.routeFactory.openComplaintDetail(
                    caseId = owner.complaintId,
                    complaints = ComplaintsFragmentExtras(
                        userInfo = userInfo,
                        ownerEntityId = validationSuccess.ownerEntityId,
                        countryCode = owner.countryProvider.getCountryCode()
                    )
                )
            }
            else -> {
                val error = value as Throwable
                // The HTTP status picks the error screen: 400 or 404 shows the empty state and 409
                // a general error carrying the throwable. Any other status, e.g. 500, shows a
                // retryable error whose action is built from the same owner and userInfo.
                when (error.asNetworkError().status) {
                    400, 404 -> {
                        owner.setState(state = UiState.ErrorUiState(errorState = ErrorState.EmptyError()))
                    }
                    409 -> {
                        owner.setState(state = UiState.ErrorUiState(errorState = ErrorState.GeneralError(throwable = error)))
                    }
                    else -> {
                        owner.setState(state = UiState.ErrorUiState(
                            errorState = ErrorState.RetryableError(
                                retryAction = RetryComplaintValidationAction(owner, userInfo)
                            )
                        ))
                    }
                }

                owner.analytics.contextData = mapOf(
                    "raiseComplaintCta" to "continue",
                    "complaintDetailsError" to "error_loading"
                )
                owner.analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.raiseComplaint)
            }
        }
    }
}
