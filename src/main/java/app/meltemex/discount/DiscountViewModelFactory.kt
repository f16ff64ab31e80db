/*
 * A NewInstanceFactory that builds DiscountViewModel from its constructor arguments plus the
 * AnalyticsTracker object and DiscountEventsBus. Every view model it creates therefore publishes
 * to the same bus that other screens read from.
 */
package app.meltemex.discount

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.excursions.cart.ExcursionCartRepository
import app.scheduler.SchedulerProvider
import com.valraren.tda.data.auth.CrashReporter

class DiscountViewModelFactory(
    val cartId: String,
    val cartInteractor: ExcursionCartRepository,
    val schedulerProvider: SchedulerProvider,
    val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Fixed to the process-wide bus rather than injected, so tests using this factory publish to
     * the real bus.
     */
    val discountEventsPublisher: DiscountEventsPublisher =
        DiscountEventsBus

    val analytics: AnalyticsTracker = AnalyticsTracker

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class other than DiscountViewModel or its supertypes throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
            return DiscountViewModel(
                cartId,
                cartInteractor,
                schedulerProvider,
                analytics,
                discountEventsPublisher,
                crashlyticsHandler
            ) as T
        }
        throw IllegalArgumentException("Cannot create ViewModel from $modelClass")
    }

}
