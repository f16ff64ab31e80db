/*
 * Creates ManageBookingViewModel instances for a ViewModelProvider. Each constructor argument is
 * passed through unchanged, and DefaultHolder is supplied as the mapper.
 */
package app.managebooking2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import app.singletons2.DefaultHolder
import app.wrapper.ModelWrapper
import app.analytics.AnalyticsEvents
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter

class ManageBookingViewModelFactory(
    private val interactor: ModelWrapper,
    private val schedulers: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val bookingRef: String?,
    private val bookingProvider: BookingIdentifierRepository,
    private val stringProvider: StringProvider,
    private val syviTor: AnalyticsEvents,
    private val crashlyticsHandler: CrashReporter,
) : ViewModelProvider.Factory {

    /**
     * The mapper always comes from DefaultHolder, never from the caller.
     */
    private val mapper = DefaultHolder

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes. A request for ViewModel itself, for example,
        // passes and returns a ManageBookingViewModel.
        if (modelClass.isAssignableFrom(ManageBookingViewModel::class.java)) {
            // The unchecked cast holds because the check above guarantees that T is this class or
            // one of its supertypes.
            return ManageBookingViewModel(
                interactor = interactor,
                appSchedulerProvider = schedulers,
                routeFactory = routeFactory,
                iabBuilder = iabBuilder,
                bookingRef = bookingRef,
                bookingProvider = bookingProvider,
                stringProvider = stringProvider,
                mapper = mapper,
                syviTor = syviTor,
                crashlyticsHandler = crashlyticsHandler,
            ) as T
        }
        // Any unrelated class fails right away instead of getting a wrong instance.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
