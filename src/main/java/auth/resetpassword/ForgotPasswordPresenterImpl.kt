/*
 * Supplies the analytics hooks that ForgotPasswordPresenter leaves abstract. Each track method
 * sends one fixed event or screen name to the tracker, and onResetRequested does nothing. State
 * posting and email checks come from the base presenter.
 */
package auth.resetpassword

import app.syvitor.SyviTorTracker
import app.messages2.MessageRelay
import app.scheduler.SchedulerProvider
import com.valraren.authentication.AuthProvider
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class ForgotPasswordPresenterImpl(
    analytics: SyviTorTracker,
    authProvider: AuthProvider,
    emailValidator: com.valraren.core.validation.EmailValidator,
    schedulerProvider: SchedulerProvider,
    resetPasswordParamsBuilder: ResetPasswordParamsBuilder,
    customerAccountErrorConverter: AuthErrorDescriptionMapper,
    snackbarPublisher: MessageRelay,
    crashlyticsHandler: CrashReporter
) : ForgotPasswordPresenter(
    analytics, authProvider, emailValidator, schedulerProvider, resetPasswordParamsBuilder,
    customerAccountErrorConverter, snackbarPublisher, crashlyticsHandler
) {

    /**
     * PasswordResetCallback calls this for any failure that is not a connection error, before it
     * shows the message.
     */
    override fun trackEmailSubmitted() {
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accountPasswordNotification)
    }

    override fun trackResetFailure() {
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accountPasswordRecover)
    }

    override fun trackForgotPasswordEvent() {
        analytics.trackScreen("group_customer_account_forgotten_password")
    }

    /**
     * An empty override, so calling it changes neither state nor analytics.
     */
    override fun onResetRequested() {
        // no-operation
    }
}
