/*
 * Builds a ForgotPasswordPresenterFactory each time createSignInPresenter runs. Its dependencies
 * come from locators, new validator and scheduler instances, and AppProviders. The object holds no
 * state.
 */
package app.providers

import app.messages2.MessageRelayImpl
import app.scheduler.DefaultSchedulerProvider
import auth.resetpassword.ForgotPasswordPresenterFactory
import auth.resetpassword.ResetPasswordParamsBuilder
import com.valraren.authentication.AuthProviderHolder
import com.valraren.core.validation.EmailValidator
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.data.auth.CrashReporterProvider

object SignInPresenterProvider {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: SignInPresenterProvider
        get() = this

    fun createSignInPresenter(): ForgotPasswordPresenterFactory {
        // Initialises the message relay object
        MessageRelayImpl
        // analytics and customerAccountErrorConverter are fresh objects from AppProviders, so this
        // call also relies on the ActivityContextTracker cast inside createBookingDataSource.
        return ForgotPasswordPresenterFactory(
            authProvider = AuthProviderHolder.getAuthProvider(),
            emailValidator = EmailValidator(),
            schedulerProvider = DefaultSchedulerProvider(),
            analytics = AppProviders.createBookingDataSource(),
            resetPasswordParamsBuilder = ResetPasswordParamsBuilder(ConfigHolder.localeConfig),
            customerAccountErrorConverter = AppProviders.createAuthPresenter(),
            crashlyticsHandler = CrashReporterProvider.getCrashReporter()
        )
    }
}
