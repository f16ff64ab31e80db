/*
 * Drives the change email screen, with UI state and the latest email validation result held in
 * LiveData. It saves a new email through the profile repository and opens a forgot-password page
 * whose link comes from fetched settings. Each Rx chain logs errors to the crash reporter, applies
 * schedulers and feeds progress into stateLiveData through trackSingleState. The subscribe
 * callbacks then set the final state and send analytics, and every subscription is kept in
 * disposables. Validation has two steps: validateEmail computes a result, and checkEmail publishes
 * it through ChangeEmailConsumer case 2.
 */
package com.valraren.tda.components.account.changeemail.viewmodel

import app.account3.AccountRepositoryHelper
import app.analytics6.AccountEventTracker
import androidx.lifecycle.MutableLiveData
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.Validator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.emailvalidation.ChangeEmailValidationUiModel
import routes.RouteConfig
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class ChangeEmailViewModel(
    val interactor: AccountRepositoryHelper,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val accountAnalytics: AccountEventTracker,
    val crashlyticsHandler: CrashReporter,
    val stringProvider: StringProvider,
    val forgotPasswordUrlProvider: RouteConfig,
    val validator: Validator,
) : DisposableViewModel() {

    /**
     * Written both by trackSingleState and by setState; setState uses LiveData.value, which must
     * be set on the main thread.
     */
    val stateLiveData = MutableLiveData<UiState>()
    /**
     * Only checkEmail writes this, through the consumer.
     */
    val emailLiveData = MutableLiveData<ChangeEmailValidationUiModel>()

    /**
     * Both outcomes share one event and label and differ only in the third argument.
     */
    fun trackSaveResult(success: Boolean) {
        accountAnalytics.trackEmailChange(
            AnalyticsEvents.changeEmailAddressSave,
            "email_saved",
            if (success) "successful" else "unsuccessful"
        )
    }

    /**
     * Every call starts a new settings request, including the retry offered by the error state.
     */
    fun loadSettings() {
        val disposable = interactor.getSettings()
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(stateLiveData)
            .subscribe({
                accountAnalytics.trackEmailChange(
                    AnalyticsEvents.emailForgotPasswordSecond,
                    "forgot_password",
                    null
                )
                with(routeFactory) {
                    openInAppBrowserWithId(
                        iabBuilder.buildIab(
                            url = with(forgotPasswordUrlProvider) {
                                repository.getForgotPasswordUrl(it.weblinks, repository.resolveCountryCode(countryProvider.country))
                            },
                            title = stringProvider.getString(R.string.authentication_forgot_password_CTA)),
                        null
                    )
                }

            }, {
                // The retry lambda calls loadSettings again, so the user can repeat the fetch as
                // often as it fails.
                setState(UiState.ErrorUiState(ErrorState.RetryableError {
                    loadSettings()
                }))
            })
        // Keeping the subscription in disposables ties it to the view model's disposable
        // container.
        disposables.add(disposable)
    }

    /**
     * The button-tap event is recorded before the request, so it counts even when the save later
     * fails.
     */
    fun saveNewEmail(email: String){
        accountAnalytics.trackEmailChange(
            AnalyticsEvents.saveEmailButton,
            "email_saved",
            "save_new_email_address"
        )
        // Only newEmail is filled in the profile that is sent.
        val disposable = interactor.profileRepository.updateProfile(UserProfile(newEmail = email))
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(stateLiveData)

            .subscribe({
                setState(UiState.ContentUiState)
                trackSaveResult(true)
            }, {
            // Normalizes any throwable into a NetworkError with a code and a message for the check
            // below.
            val error = it.asNetworkError()
            val errorResponse = stringProvider
                .getString(R.string.user_profile_no_change_error)
            // The backend rejects an unchanged email; that counts as a successful save
            if (error.code == 400 && error.message == errorResponse) {
                setState(UiState.ContentUiState)
                trackSaveResult(true)
            } else {
                setState(UiState.ErrorUiState(ErrorState.NetworkFailure(error)))
                trackSaveResult(false)
            }
        })
        disposables.add(disposable)
    }

    fun setState(state: UiState) {
        stateLiveData.value = state
    }

    /**
     * The forgot-password button: loads the settings that hold the link and opens it.
     */
    fun onButtonClicked() {
        // Each click starts its own settings request, so two fast clicks start two requests.
        loadSettings()
    }

    /**
     * Runs the email validator on the typed text.
     */
    fun validateEmail(email: String): ChangeEmailValidationUiModel =
        ChangeEmailValidationUiModel(validator.validate(email))

    /**
     * Publishes a validation result to the view.
     */
    fun checkEmail(result: ChangeEmailValidationUiModel) {
        // Case 2 of the consumer only assigns the result to emailLiveData.
        ChangeEmailConsumer(this, 2).accept(result)
    }
}
