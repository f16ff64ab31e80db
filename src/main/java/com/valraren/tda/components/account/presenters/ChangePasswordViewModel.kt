/*
 * Declares the view model for the change-password screen. It keeps the collaborators it is built
 * with and exposes one LiveData, state, which carries a ChangePasswordState for the view to
 * observe. Its constructor properties are internal, so the whole module can see them. Disposable
 * cleanup comes from DisposableViewModel.
 */
package com.valraren.tda.components.account.presenters

import androidx.lifecycle.MutableLiveData
import app.messages2.MessageRelay
import app.scheduler.SchedulerProvider
import app.analytics6.ScreenEventTracker
import app.viewmodel.DisposableViewModel
import com.valraren.authentication.AuthProvider
import com.valraren.core.validation.Validator
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

class ChangePasswordViewModel(
    internal val authProvider: AuthProvider,
    internal val schedulerProvider: SchedulerProvider,
    internal val routeNavigator: RouteNavigator,
    internal val passwordValidator: Validator,
    internal val analytics: ScreenEventTracker,
    internal val snackbarPublisher: MessageRelay,
    internal val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    sealed class ChangePasswordState {
        object IdleState : ChangePasswordState()
        object ValidState : ChangePasswordState()
        /**
         * Reports each field's validity separately, so the view can flag only the current
         * password, only the new one, or both.
         */
        data class InValidFormat(
            val isCurrentPasswordValid: Boolean,
            val isNewPasswordValid: Boolean
        ) : ChangePasswordState()
    }

    val state = MutableLiveData<ChangePasswordState>()
}
