package auth.resetpassword

import androidx.lifecycle.MutableLiveData
import app.syvitor.SyviTorTracker
import app.messages2.MessageRelay
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.authentication.AuthProvider
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.R

abstract class ForgotPasswordPresenter(
    val analytics: SyviTorTracker,
    val authProvider: AuthProvider,
    val emailValidator: com.valraren.core.validation.EmailValidator,
    val schedulerProvider: SchedulerProvider,
    val resetPasswordParamsBuilder: ResetPasswordParamsBuilder,
    val customerAccountErrorConverter: AuthErrorDescriptionMapper,
    val snackbarPublisher: MessageRelay,
    val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val stateLiveData = MutableLiveData<ForgotPasswordState>()
    abstract fun onResetRequested()
    abstract fun trackForgotPasswordEvent()
    abstract fun trackEmailSubmitted()
    abstract fun trackResetFailure()

    fun emailTextChange(email: String, isBlankAllowed: Boolean): ForgotPasswordState {
        return when {
            // && binds tighter than ||: a blank email with isBlankAllowed set, or any email whose
            // trimmed text makes validate return true, yields ValidEmailState.
            email.isBlank() && isBlankAllowed || emailValidator.validate(email.trim()) -> ForgotPasswordState.ValidEmailState
            else -> ForgotPasswordState.InvalidEmailState
        }
    }

    /**
     * Clears the email field's error; ValidEmailState is the state that renders with no error.
     */
    fun resetForm() {
        postState(ForgotPasswordState.ValidEmailState)
    }

    /**
     * After a reset email was requested: confirms it with the forgot password message.
     */
    fun handleCompletedState() {
        snackbarPublisher.showMessage(R.string.customer_account_forgot_password_toast_message)
    }

        fun postState(state: ForgotPasswordState) {
        // postValue may be called from any thread; delivery happens on the main thread, and rapid
        // posts may drop all but the latest value.
        stateLiveData.postValue(state)
    }
}
