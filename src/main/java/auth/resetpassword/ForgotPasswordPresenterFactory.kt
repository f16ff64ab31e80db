/*
 * Builds the forgot-password view models for a ViewModelProvider. create tests the requested class
 * against each presenter class in turn and builds the first match with the injected collaborators
 * plus one shared message relay. Any other class throws IllegalArgumentException.
 */
package auth.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.syvitor.SyviTorTracker
import app.messages2.MessageRelay
import app.messages2.MessageRelayImpl
import app.scheduler.SchedulerProvider
import com.valraren.authentication.AuthProvider
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.data.auth.CrashReporter

class ForgotPasswordPresenterFactory(
    private val authProvider: AuthProvider,
    private val emailValidator: com.valraren.core.validation.EmailValidator,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: SyviTorTracker,
    private val resetPasswordParamsBuilder: ResetPasswordParamsBuilder,
    private val customerAccountErrorConverter: AuthErrorDescriptionMapper,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Assigned once, so every presenter this factory builds gets the same MessageRelayImpl.
     */
    private val messageRelay: MessageRelay = MessageRelayImpl

    /**
     * The cast to T is unchecked, but each branch runs only when its object is assignable to
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // True for ForgotPasswordPresenterImpl and for any of its supertypes, such as
            // ForgotPasswordPresenter or ViewModel, since this branch is tested first.
            modelClass.isAssignableFrom(ForgotPasswordPresenterImpl::class.java) ->
                ForgotPasswordPresenterImpl(
                    analytics, authProvider, emailValidator, schedulerProvider,
                    resetPasswordParamsBuilder, customerAccountErrorConverter, messageRelay, crashlyticsHandler
                )
            modelClass.isAssignableFrom(ResetPasswordPresenter::class.java) ->
                ResetPasswordPresenter(
                    analytics, authProvider, emailValidator, schedulerProvider,
                    resetPasswordParamsBuilder, customerAccountErrorConverter, messageRelay, crashlyticsHandler
                )
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }
}
