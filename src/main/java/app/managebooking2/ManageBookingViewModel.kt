/*
 * Holds the manage-booking screen's state and starts its load. loadBooking fetches the identifier
 * for the stored reference, flat-maps it through a kind 0 handler into the API request and its
 * mapping, and sends the result or error to handlers that set uiModel and state. The subscription
 * is kept in the inherited disposables.
 */
package app.managebooking2

import androidx.lifecycle.MutableLiveData
import app.singletons2.DefaultHolder
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import app.wrapper.ModelWrapper
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManageBookingUIModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import app.analytics.AnalyticsEvents
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class ManageBookingViewModel(
    internal val interactor: ModelWrapper,
    private val appSchedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val iabBuilder: IabBuilder,
    private val bookingRef: String?,
    private val bookingProvider: BookingIdentifierRepository,
    internal val stringProvider: StringProvider,
    private val mapper: DefaultHolder,
    internal val syviTor: AnalyticsEvents,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Passed to trackSingleState and also written by the handlers when content arrives or loading
     * fails.
     */
    val state: MutableLiveData<UiState> = MutableLiveData()
    val uiModel: MutableLiveData<ManageBookingUIModel> = MutableLiveData()

    fun loadBooking() {
        // Errors are logged before the schedulers are applied. The cast lets the handler act as
        // the flat map function returning a Single.
        @Suppress("UNCHECKED_CAST")
        val sub = SingleFlatMap(
            bookingProvider.getBooking(bookingRef),
            ManageBookingHandler(this, 0) as Function<Any, Single<Any>>,
        ).logSingleErrors(crashlyticsHandler).applySingleSchedulers(appSchedulerProvider).trackSingleState(state)
        // The kind 0 handler consumes the mapped model on success, and the kind 1 handler consumes
        // the error.
        val observer = ConsumerSingleObserver(ManageBookingHandler(this, 0), ManageBookingHandler(this, 1))
        sub.subscribe(observer)
        // The observer itself is the disposable, so clearing disposables cancels the request.
        disposables.add(observer)
    }
}
