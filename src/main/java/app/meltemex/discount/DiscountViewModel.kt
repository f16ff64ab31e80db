/*
 * Tracks discount code edits and applies submitted codes to the cart identified by cartId. On
 * submission, the repository Single is given error logging and schedulers. Success then goes to
 * DiscountCallback kind 0, which sets content state and publishes a ValidDiscountCodeEvent.
 * Failure goes to kind 1, which sets an error state with a code and message.
 */
package app.meltemex.discount

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.excursions.cart.ExcursionCartRepository
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.discount.DiscountViewModel as BaseDiscountViewModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class DiscountViewModel(
    val cartId: String,
    val excursionsCartInteractor: ExcursionCartRepository,
    val schedulerProvider: SchedulerProvider,
    val analytics: AnalyticsTracker,
    val excursionDiscountEventsPublisher: DiscountEventsPublisher,
    val crashlyticsHandler: CrashReporter
): BaseDiscountViewModel() {

    /**
     * Exposed read-only through uiState. DiscountCallback writes it directly, using postValue on
     * success and the value setter on error.
     */
    val state =
        MutableLiveData<UiState>()

    override val uiState: LiveData<UiState>
        get() = state

    override fun onCodeChanged(discountCode: String) {
        // contextData is replaced with a one-entry map on every change, so each tracked event
        // carries only the current code.
        analytics.contextData =
            mapOf("meltemexApplyTap" to discountCode)
        analytics.trackEvent(
            AnalyticsEvents.meltemexCode
        )
    }

    override fun onCodeSubmitted(promoCode: String) {
        // Each submission starts its own request, so quick repeated submits can overlap.
        val subscription =
            excursionsCartInteractor.applyDiscountCode(cartId, promoCode)
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .subscribe(
                    DiscountCallback(this, 0),
                    DiscountCallback(this, 1)
                )

        this.addDisposableUnchecked(subscription)
    }

}
