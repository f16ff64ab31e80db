/*
 * Starts loading booking data as soon as it is created, and validates complaint user details
 * against an API when asked. Both flows build an Rx Single, transform it with a mapper, move it
 * onto the scheduler provider's threads and hand the lifecycle, success and error callbacks to
 * consumer objects that receive this view model. Each subscription is registered through
 * addDisposable, which ties it to the view model's lifetime. setState is the single place where
 * uiState is written.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.MutableLiveData
import booking.flow.BookingInteractor
import booking.flow.BookingMapper
import app.complaints.ComplaintsMapper
import app.scheduler.SchedulerProvider
import app.session2.SessionStorage
import app.viewmodel.DisposableViewModel
import com.valraren.network.models.request.complaints.ComplaintsUserInfoRequest
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.utils.date.TuiDateFormat
import complaint.analytics.ComplaintAnalytics

class ComplaintsViewModel(
    internal val complaintId: String?,
    private val complaintInteractor: BookingInteractor,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val analytics: ComplaintAnalytics,
    internal val countryProvider: SessionStorage
) : DisposableViewModel() {

    /**
     * Holds the current UI state for observers.
     */
    val uiState = MutableLiveData<UiState>()
    /**
     * One-shot events carrying user details.
     */
    val userInfoEvent = SingleLiveEvent<ComplaintsUserInfo>()

    init {
        // Because loading starts here, the factory's construction alone triggers the fetch, and no
        // call from the UI is needed.
        loadIssues()
    }

    // The numeric argument of the consumers and mappers selects which of their actions runs.
    fun loadIssues() {
        val getObservable = complaintInteractor.fetchBooking(null)
        // doOnSubscribe runs action 1 when the subscription starts, before any result arrives;
        // action 2 then handles success and action 3 handles an error. The cast lets the mapper be
        // passed to flatMap, whose Single replaces the fetched value.
        addDisposable(
            getObservable
            .flatMap(BookingMapper(complaintInteractor, 0) as io.reactivex.functions.Function<Any, io.reactivex.Single<Any>>)
            .applySingleSchedulers(schedulerProvider)
            .doOnSubscribe(ComplaintsStateConsumer(this, 1))
            .subscribe(
                ComplaintsStateConsumer(this, 2),
                ComplaintsStateConsumer(this, 3)
            )
        )
    }

    /**
     * Builds a validation request from the given details, maps the response and routes the outcome
     * through consumers that also get the same userInfo.
     */
    fun submitUserInfo(userInfo: ComplaintsUserInfo) {
        val repository = complaintInteractor.database
        val dateHelper = repository.uiFormatter
        // The departure date is formatted with FORMAT_DATE, and orEmpty sends an empty string when
        // formatting returns null.
        val validationObs = repository.api.validateComplaintUser(
            ComplaintsUserInfoRequest(
                userInfo.reservationCode,
                userInfo.firstName,
                userInfo.surname,
                userInfo.email,
                dateHelper.dateUtils.formatWithPattern(userInfo.departureDate, TuiDateFormat.FORMAT_DATE).orEmpty()
            )
        )
        // On success, state action 0 runs in doOnSuccess before navigation action 0 receives the
        // mapped result. An error skips the state consumer and goes straight to navigation action
        // 1.
        addDisposable(
            validationObs
            .map(ComplaintsMapper(repository, 0))
            .applySingleSchedulers(schedulerProvider)
            .doOnSuccess(ComplaintsStateConsumer(this, 0))
            .subscribe(
                ComplaintsNavigationConsumer(this, userInfo, 0),
                ComplaintsNavigationConsumer(this, userInfo, 1)
            )
        )
    }

    /**
     * Assigning LiveData.value must happen on the main thread.
     */
    fun setState(state: UiState){
        uiState.value = state
    }
}
