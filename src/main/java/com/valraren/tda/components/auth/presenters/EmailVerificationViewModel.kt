/*
 * Drives the resend-verification-email action and reports its progress through one LiveData of
 * UiState. resendEmail launches in viewModelScope, sets loading, records the chosen option and
 * calls the auth provider. It then clears loading and posts either a dismissible success message
 * or a retry error. Exceptions that escape the coroutine go to EmailVerificationExceptionHandler,
 * with the tracker as its logger and the crash reporter's error logger as callback.
 */
package com.valraren.tda.components.auth.presenters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.syvitor.SyviTorTracker
import com.valraren.authentication.AuthProvider
import com.valraren.authentication.model.params.ResendVerificationEmailParams
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel.DisposableViewModel

internal class EmailVerificationViewModel(
    private val authProvider: AuthProvider,
    internal val routeFactory: RouteNavigator,
    internal val sharingUtils: ExternalIntents,
    private val stringProvider: StringProvider,
    internal val analytics: SyviTorTracker,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Values are set in this order per resend: loading true, loading false, then the success
     * message or an error state.
     */
    val stateLiveData = MutableLiveData<UiState>()

    /**
     * Null email or registration token in the extras are sent as empty strings. The returned Job
     * lets callers wait for or cancel the request.
     */
    fun resendEmail(extras: CustomerAccountFragmentExtras): Job =
        viewModelScope.launch(EmailVerificationExceptionHandler(analytics, crashlyticsHandler.errorLogger)) {
            // runCatching captures failures from the tracking call and the resend call, so these
            // reach onFailure rather than the exception handler. Exceptions thrown in the later
            // callbacks are not caught here.
            runCatching {
                stateLiveData.setValue(booleanToLoadingState(true))
                trackVerificationOption("resend_email")
                authProvider.resendVerificationEmail(
                    ResendVerificationEmailParams(
                        email = extras.email.orEmpty(),
                        regToken = extras.registrationToken.orEmpty(),
                    )
                )
            }.also {
                // also runs on both outcomes, so loading is cleared before the success or error
                // state is posted.
                stateLiveData.setValue(booleanToLoadingState(false))
            }.onSuccess {
                // Success is tracked as its own event, separate from the option event sent before
                // the request.
                analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accountVerificationNotification)
                stateLiveData.setValue(
                    UiState.DismissibleMessageUiState(
                        stringProvider.getString(R.string.customer_account_resend_email_success)
                    )
                )
            }.onFailure {
                // The failure cause is not used, so the user always sees the same retry text.
                stateLiveData.setError(
                    AuthErrorState.RetryError(stringProvider.getString(R.string.customer_account_resend_email_fail))
                )
            }
        }

    /**
     * Sends the accountVerification event with the option under the accountVerificationOption key.
     * resendEmail passes "resend_email", and the method is public, so it can also be called
     * directly.
     */
    fun trackVerificationOption(option: String) {
        analytics.trackEventWithProperties(
            eventName = AnalyticsEvents.MoreAnalyticsEvents.accountVerification,
            properties = mapOf(
                "accountVerificationOption" to option,
            )
        )
    }
}
