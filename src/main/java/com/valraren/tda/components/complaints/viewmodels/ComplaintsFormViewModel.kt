/*
 * Loads the complaint areas for the owner entity and publishes them as form fields, along with a
 * UiState for loading, content or error. ComplaintsResultConsumer instances created with action
 * codes 0, 1 and 2 update `state` and `fields` as the load goes through subscribe, success and
 * failure. The rest of the view model reads `fields` to slice the form, decides whether leaving
 * needs a warning pop-up through `alertEvent`, and routes back to the complaint action screen with
 * the edit position cleared.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.R
import booking.flow.BookingInteractor
import app.complaints.form.ComplaintFormBuilder
import complaints.ComplaintsPopUpScreenState
import app.dispatch4.TaggedDispatcher
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import com.valraren.utils.date.DateUtils
import complaint.analytics.ComplaintAnalytics
import io.reactivex.internal.operators.single.SingleMap
class ComplaintsFormViewModel(
    val complaintId: String?,
    var extras: ComplaintsFragmentExtras,
    val interactor: BookingInteractor,
    val mapper: ComplaintFormBuilder,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val analytics: ComplaintAnalytics,
    val dateUtils: DateUtils,
    val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val state = MutableLiveData<UiState>()
    val alertEvent = SingleLiveEvent<ComplaintsPopUpScreenState>()
    val fields = MutableLiveData<List<BaseFieldUIModel>>()
    /**
     * The first access starts a load and returns `fields`. Later accesses return the same LiveData
     * and do not reload.
     */
    val fieldsLiveData by lazy { loadComplaintData().let { fields } }

    /**
     * Returns the fields before the first one whose key matches, plus that field. With keys
     * [a,b,c,d] and key "c", takeWhile gives [a,b] and the result is [a,b,c]. With an unknown key,
     * takeWhile keeps everything and every field is returned. Before any load it returns an empty
     * list.
     */
    fun fieldsUpTo(key: String): List<BaseFieldUIModel> {
        val totalFields = fields.value ?: emptyList()
        val allFields = totalFields.takeWhile {
            it.key != key
        }
        totalFields.firstOrNull {
            it.key == key
        }?.let {
            return allFields + it
        }
        return allFields
    }

    /**
     * The comparison uses the view model's own `extras`, while the pop-up actions and navigateBack
     * use the `extras` argument.
     */
    fun handleExit(extras: ComplaintsFragmentExtras, fields: List<BaseFieldUIModel>) {
        val complaintIssue = this.extras
        val index = complaintIssue.editPosition

        // An editPosition of -1 always raises a pop-up, and the short-circuit keeps issues[-1]
        // from being read. Otherwise the stored issue at that index is compared with one rebuilt
        // from the current fields. Only an equal issue navigates back with no prompt.
        if (index == -1 || complaintIssue.issues[index] != mapper.buildComplaintIssue(fields)) {
            alertEvent.value =
                if (extras.isFromSummary
                ) {
                    ComplaintsPopUpScreenState(
                            R.string.complaints_selectors_exit_warning_title,
                            R.string.complaints_selectors_exit_warning_message
                    ) { navigateBack(extras) }
                } else {
                    ComplaintsPopUpScreenState(
                            R.string.complaints_selectors_alert_previous_page_title,
                            R.string.complaints_selectors_alert_previous_page_message
                    ) { routeFactory.openMyTrips() }
                }
        } else {
            navigateBack(extras)
        }
    }

    fun loadComplaintData() {
        // Each call adds a new subscription to `disposables`, so calling it again sends another
        // areas request. The response goes through SingleMap with TaggedDispatcher(this, 13)
        // before it reaches the consumers.
        disposables.add(
            SingleMap(
                interactor.database.api
                        .getComplaintAreas(extras.ownerEntityId),
                TaggedDispatcher(this, 13)
            )
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(ComplaintsResultConsumer(this, 0))
                .subscribe(ComplaintsResultConsumer(this, 1), ComplaintsResultConsumer(this, 2))
        )
    }

    fun trackComplaintPush(eventValue: String) {
        // `contextData` is assigned a new single-entry map before the event is tracked.
        analytics.contextData = mapOf(
                "complaintPush" to eventValue
        )
        analytics.trackEvent(
                MoreAnalyticsEvents.complaintNotification
        )
    }

    fun navigateBack(extras: ComplaintsFragmentExtras) {
        // The copy passed on has editPosition -1, which handleExit treats as needing a warning on
        // the next exit.
        routeFactory.openComplaintAction(complaintId, extras.copy(editPosition = -1))
    }

    fun updateState(uiState: UiState) {
        // LiveData.setValue must run on the main thread, so callbacks reach here after
        // applySingleSchedulers.
        state.value = uiState
    }

    fun updateFields(list: List<BaseFieldUIModel>) {
        fields.value = list
    }

}
