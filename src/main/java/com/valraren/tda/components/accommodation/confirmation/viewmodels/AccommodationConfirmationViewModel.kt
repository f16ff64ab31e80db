/*
 * Builds a booking record from the passed-in extras and, on first access to submitAction, either
 * stores it in the background or reports an error. A record is complete when both the order id and
 * the booking reference are non-blank, and that check picks both the screen title and the path.
 * The store path posts IdleState once the insert finishes. The error path sends an analytics event
 * and posts ErrorState2 at once. Observers read titleLiveData and the LiveData that submitAction
 * returns.
 */
package com.valraren.tda.components.accommodation.confirmation.viewmodels

import androidx.lifecycle.MutableLiveData

import account.state.Dependencies
import app.analytics5.AnalyticsEventsTracker
import app.constants.Defaults2
import app.countdown.booking.BookingChangeListener
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.components.accommodation.confirmation.models.AccommodationExtras
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

import io.reactivex.Completable

class AccommodationConfirmationViewModel(
    private val extras: AccommodationExtras,
    private val stringProvider: StringProvider,
    private val scheduler: SchedulerProvider,
    private val accommodationConfirmationInteractor: Dependencies,
    internal val eventsPublisher: BookingChangeListener,
    internal val routeFactory: RouteNavigator,
    internal val analyticsTracker: AnalyticsEventsTracker
): DisposableViewModel() {
    private val repository = Defaults2

    /**
     * Built once from the extras and shared by the completeness check and the insert.
     */
    private val accommodationEntity: Lazy<AccommodationEntity> = lazy {
        AccommodationEntity(
            orderUuid = extras.orderUuid,
            bookingReference = extras.bookingRef,
            fromDate = extras.fromDate,
            toDate = extras.toDate,
            hotelName = extras.hotelName,
            env = extras.env
        )
    }

    /**
     * isNotBlank also rejects whitespace: orderUuid "abc" with bookingReference " " counts as
     * incomplete.
     */
    private val isEntityComplete: Lazy<Boolean> = lazy {
        val entity = accommodationEntity.value
        entity.orderUuid.isNotBlank() && entity.bookingReference.isNotBlank()
    }

    /**
     * The lazy body runs once, on the first .value, after construction, so the LiveData fields
     * declared below already exist when it sets them.
     */
    val submitAction: Lazy<MutableLiveData<ConfirmationState>> = lazy {
        titleLiveData.value = stringProvider.getString(if (isEntityComplete.value) {
            R.string.hotel_booking_confirmation_title
        } else {
            R.string.excursions_booking_conf_error_heading
        })
        if (isEntityComplete.value) {
            val entity: AccommodationEntity = accommodationEntity.value
            addDisposableUnchecked(
                Completable.fromAction {
                    accommodationConfirmationInteractor.session.insert(entity)
                }.applyCompletableSchedulers(scheduler)
                    .subscribe {
                        // Only a completion callback is given, so IdleState is set only after the
                        // insert succeeds.
                        stateLiveData.value = ConfirmationState.IdleState
                    }
            )
        } else {
            // contextData is set before trackEvent so the error status goes out with this event.
            analyticsTracker.contextData = mapOf("submissionStatus" to "error")
            analyticsTracker.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accommodationBooked)
            stateLiveData.value = ConfirmationState.ErrorState2
        }
        // The lazy value is stateLiveData itself, so submitAction.value and stateLiveData are the
        // same object.
        stateLiveData
    }

    public val stateLiveData: MutableLiveData<ConfirmationState> =
        MutableLiveData<ConfirmationState>()

    val titleLiveData: MutableLiveData<String> = MutableLiveData()
}
