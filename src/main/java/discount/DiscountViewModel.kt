/*
 * Applies a typed discount code and exposes the outcome as LiveData. Each code change sends an
 * analytics event carrying that code. Submitting calls the summary repository, and its result
 * becomes either a content state or a coded error, both posted into one MutableLiveData that
 * uiState hands out read-only.
 */
package discount

import analytics.events3.DefaultAnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.logErrors
import com.valraren.tda.components.discount.DiscountViewModel as BaseDiscountViewModel
import com.valraren.tda.components.jalbelia.summary.uimodels.JalbeLiaDiscountCaller
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.branerix.selection.ErrorStateMapper
import app.error.CodedErrorState
import app.network.error.getErrorMessage
import app.scheduler.SchedulerProvider
import summary.SummaryRepository

class DiscountViewModel(
    private val analyticsEvent: DefaultAnalyticsEvent,
    private val repository: SummaryRepository,
    private val schedulerProvider: SchedulerProvider,
    private val errorStateMapper: ErrorStateMapper,
    private val jalbeLiaDiscountCaller: JalbeLiaDiscountCaller,
    private val crashReporter: CrashReporter,
) : BaseDiscountViewModel() {

    /**
     * Stays unset until the first submission finishes; no loading state is posted here, so
     * observers see only the content or error outcome.
     */
    private val discountState = MutableLiveData<UiState>()

    override fun onCodeChanged(discountCode: String) {
        // contextData is replaced as a whole before trackEvent runs, so the event carries only the
        // latest code; tracking first would send the previous code.
        analyticsEvent.contextData = mapOf("personaliseDiscountCode" to discountCode)
        analyticsEvent.trackEvent(AnalyticsEvents.personaliseDiscountApply)
    }

    override fun onCodeSubmitted(promoCode: String) {
        // The subscription is handed to addDisposableUnchecked, and both handlers use postValue,
        // which LiveData accepts from any thread.
        addDisposableUnchecked(
            repository.getDiscount(promoCode, jalbeLiaDiscountCaller)
                .logErrors(crashReporter)
                .applySchedulers(schedulerProvider)
                .subscribe(
                    { discountState.postValue(UiState.ContentUiState) },
                    {
                        // A failure becomes a coded error carrying getErrorMessage's text,
                        // posted into the same discountState.
                        errorStateMapper.postError(
                            it,
                            CodedErrorState.CodedError(errorCodeOf(it), it.getErrorMessage().orEmpty()),
                            discountState
                        )
                    }
                )
        )
    }

    override val uiState: LiveData<UiState>
        get() = discountState
}
