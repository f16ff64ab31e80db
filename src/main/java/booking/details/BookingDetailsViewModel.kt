package booking.details

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import app.dispatch4.TaggedDispatcher
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackCompletableState
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import excursion.ExcursionAnalytics
import obdetra.order.ExcursionOrderRepository
import formatting.DateTextFormatter

/**
 * State for one order; orderUuid, excursionId and items are passed unchanged to every repository
 * call.
 */
@StabilityInferred(parameters = 0)
class BookingDetailsViewModel(
    val orderUuid: String,
    val excursionId: String,
    val items: List<String>,
    val excursionMapper: ExcursionAnalytics,
    val repository: ExcursionOrderRepository,
    val priceFormatter: SchedulerProvider,
    val analyticsTracker: DateTextFormatter,
    val router: RouteNavigator,
    val authInfo: CrashReporter
) : DisposableViewModel() {

    val uiState = MutableLiveData<UiState>()
    val viewModelsLiveData = MutableLiveData<List<BaseViewModel>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Mapping runs after trackSingleState, so uiState follows the raw repository result and not
     * the mapped view models. Errors reach the crash reporter before the error observer. The
     * subscription goes into disposables so the view model can dispose it.
     */
    fun loadItems() {
        repository
            .loadOrder(orderUuid, excursionId, items)
            .logSingleErrors(authInfo)
            .applySingleSchedulers(priceFormatter)
            .trackSingleState(uiState)
            // The cancel screen's rows: header, refund policies and the cancel button.
            .map { TaggedDispatcher(this, 21).apply(it) as List<BaseViewModel> }
            .subscribe(
                BookingDetailsActionObserver(this),
                BookingDetailsErrorActionObserver(this)
            ).also { disposables.add(it) }
    }

    /**
     * doOnSubscribe sets the loading flag when the cancel starts. The order's items are cancelled at
     * the backend (its DELETE), then the order is fetched again, which updates or cancels the stored
     * booked excursion. On success the screen navigates to the cancellation screen of the order; on
     * failure the error observer clears loading and shows the cancel message.
     */
    fun cancelBooking() {
        repository.api
            .linkBookingsToUser(orderUuid, excursionId, items)
            .andThen(repository.fetchOrder(orderUuid, excursionId, items))
            .ignoreElement()
            .logCompletableErrors(authInfo)
            .applyCompletableSchedulers(priceFormatter)
            .trackCompletableState(uiState)
            .doOnSubscribe(CancelBookingActionObserver(this))
            .subscribe(
                { router.openBookedExcursionCancellation(orderUuid, excursionId, items) },
                CancelBookingErrorActionObserver(this)
            ).also { disposables.add(it) }
    }
}
