/*
 * Subclasses ForgotPasswordPresenter, passing all eight dependencies to it unchanged, and
 * overrides four of its hooks so that each one only reports analytics. The constructor parameters
 * are not stored here, so analytics in the methods is the parent's property. trackRecoverTap lets
 * onResetRequested and trackResetFailure share one tap event, told apart by a category property.
 */
package auth.resetpassword

import app.syvitor.SyviTorTracker
import app.messages2.MessageRelay
import app.scheduler.SchedulerProvider
import com.valraren.authentication.AuthProvider
import com.valraren.core.validation.EmailValidator
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Presenter class to handle Reset password related business logic.
 */
class ResetPasswordPresenter(
    analytics: SyviTorTracker,
    authProvider: AuthProvider,
    emailValidator: EmailValidator,
    schedulerProvider: SchedulerProvider,
    resetPasswordParamsBuilder: ResetPasswordParamsBuilder,
    customerAccountErrorConverter: AuthErrorDescriptionMapper,
    snackbarPublisher: MessageRelay,
    crashlyticsHandler: CrashReporter
) : ForgotPasswordPresenter(
    analytics = analytics,
    authProvider = authProvider,
    emailValidator = emailValidator,
    schedulerProvider = schedulerProvider,
    resetPasswordParamsBuilder = resetPasswordParamsBuilder,
    customerAccountErrorConverter = customerAccountErrorConverter,
    snackbarPublisher = snackbarPublisher,
    crashlyticsHandler = crashlyticsHandler
) {

    override fun trackEmailSubmitted() {
        analytics.trackEvent(
            eventName = AnalyticsEvents.MoreAnalyticsEvents.accountPasswordNotification
        )
    }

    override fun trackForgotPasswordEvent() {
        // Records a screen view under a fixed name rather than an event.
        analytics.trackScreen("group_customer_account_social_login")
    }

    /**
     * Sends accountSocialTap with one accountRecoverTap property; for example,
     * trackRecoverTap("next") sends the map {accountRecoverTap=next}.
     */
    fun trackRecoverTap(tapCategory: String) {
        analytics.trackEventWithProperties(
            eventName = AnalyticsEvents.MoreAnalyticsEvents.accountSocialTap,
            properties = mapOf(
                "accountRecoverTap" to tapCategory
            )
        )
    }

    /**
     * A reset request is reported as a tap with category back_button, and nothing else happens
     * here.
     */
    override fun onResetRequested() {
        trackRecoverTap("back_button")
    }

    /**
     * A failure goes through the same tap event as onResetRequested, with category next.
     */
    override fun trackResetFailure() {
        trackRecoverTap("next")
    }
}
