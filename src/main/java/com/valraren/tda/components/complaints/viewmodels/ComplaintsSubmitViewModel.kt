/*
 * Submits a complaint built from the fragment extras and exposes the outcome as a UiState. The
 * outcome is stored under "screen_state" in the SavedStateHandle. On construction that key is
 * read: a stored ERROR or SUCCESS is shown again, and an absent value starts a submission. So a
 * recreated view model restores the result instead of resending. Submission maps user info, issues
 * and files into a request and sends it through the database API. Completion and failure go to a
 * CallbackRunner and a CallbackDispatcher built around this view model.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import booking.flow.DatabaseHolder
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.network.models.request.complaints.ComplainsAttachment
import com.valraren.network.models.request.complaints.ComplaintContacts
import com.valraren.network.models.request.complaints.ComplaintProblems
import com.valraren.network.models.request.complaints.ComplaintsSubmitRequest
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.nullIfEmpty
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.utils.date.TuiDateFormat
import complaint.analytics.ComplaintAnalytics

class ComplaintsSubmitViewModel(
    val savedState: SavedStateHandle,
    val complaintId: String?,
    val interactor: DatabaseHolder,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val extras: ComplaintsFragmentExtras,
    val analytics: ComplaintAnalytics
) : DisposableViewModel() {

    val state = MutableLiveData<UiState>()

    /**
     * Only showError sets this to true and only showSuccess sets it to false; it stays false until
     * one of them runs.
     */
    var hasError: Boolean = false

    init {
        // Enum values can be stored in the handle because Java enums are Serializable.
        val screenState = savedState.get<ComplaintsSubmitStatus>("screen_state")
        when (screenState) {
            ComplaintsSubmitStatus.ERROR -> showError()
            ComplaintsSubmitStatus.SUCCESS -> showSuccess()
            else -> submitComplaint()
        }
    }

    fun showError() {
        // Retry is a reference to submitComplaint, so it sends a new request from the same extras.
        state.value = UiState.ErrorUiState(ErrorState.RetryableError(::submitComplaint))
        hasError = true
        savedState["screen_state"] = ComplaintsSubmitStatus.ERROR
    }

    /**
     * Restoring SUCCESS in init calls this again, so the submission event is tracked once more
     * each time the view model is recreated from saved state.
     */
    fun showSuccess() {
        state.value = UiState.ContentUiState
        analytics.contextData = mapOf(
                "submit_complaint" to "submit_complaint"
        )
        analytics.trackEvent(
                MoreAnalyticsEvents.complaintSubmission
        )
        hasError = false
        savedState["screen_state"] = ComplaintsSubmitStatus.SUCCESS
    }

    /**
     * This method does not touch `state` itself, so after a retry the error state stays until a
     * callback changes it. Each call subscribes again and sends another request.
     */
    fun submitComplaint() {
        val userInfo = extras.userInfo
        val complaintTopics = extras.issues
        val complaintFilesKeys = extras.filesKeys
        val complaintFilesOriginalNames = extras.filesNames
        val ownerEntityId = extras.ownerEntityId
        val flightServices = interactor.database.api
        val uiFormatter = interactor.database.uiFormatter
        val reservationCode = userInfo.reservationCode
        val firstName = userInfo.firstName
        val lastName = userInfo.surname
        val email = userInfo.email
        val problems = complaintTopics.map {
            ComplaintProblems(it.areaKey, it.categoryKey, it.subcategory, it.reason, it.additionalFields)
        }
        // Pairs each file key with the name at the same index: keys [k1,k2] and names [n1,n2] give
        // two attachments. `filesNames` must be at least as long as `filesKeys`, or indexing
        // throws.
        val attachments = complaintFilesKeys.mapIndexed { index, s ->
            ComplainsAttachment(s, complaintFilesOriginalNames[index])
        }.nullIfEmpty()
        val contacts = ComplaintContacts(userInfo.phoneNumber)
        // The departure date is sent as text in the TuiDateFormat.FORMAT_DATE pattern, formatted
        // through the UI formatter's date utilities.
        val departureDate = uiFormatter.dateUtils.formatWithPattern(userInfo.departureDate, TuiDateFormat.FORMAT_DATE)
        addDisposableUnchecked(
            flightServices
                .submitComplaint(
                    ownerEntityId,
                    ComplaintsSubmitRequest(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        bookingId = reservationCode,
                        problems = problems,
                        files = attachments,
                        contacts = contacts,
                        departureDate = departureDate
                    )
                )
                .doOnComplete(DispatchRunnable(interactor.database, userInfo, 9))
                .onErrorResumeNext(RxLambdaAdapter.SUBMIT_FUNCTION)
                .applyCompletableSchedulers(schedulerProvider)
                .subscribe(CallbackRunner(this, 13), CallbackDispatcher(this, 23)))
    }

    /**
     * These are the only values written to "screen_state"; any other stored state, including none,
     * leads to a fresh submission.
     */
    enum class ComplaintsSubmitStatus {

        SUCCESS, ERROR
    }

}
