/*
 * Routes one stream result into a ChangeEmailViewModel, and the integer case picks how that result
 * is treated. A loaded Settings opens the forgot-password page in an in-app browser, and a
 * settings failure posts a retryable error. A validation model is pushed to the email LiveData. A
 * profile update success or failure sets the screen state and records save analytics. All
 * collaborators are read from the view model through with(viewModel), and the steps match the
 * subscribe callbacks in its loadSettings and saveNewEmail.
 */
package com.valraren.tda.components.account.changeemail.viewmodel

import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import functions.ActionConsumer
import app.emailvalidation.ChangeEmailValidationUiModel
import app.network.error.asNetworkError

/**
 * Handles the results of the change email view model's streams; [caseId] selects which result is handled.
 */
class ChangeEmailConsumer(
    val viewModel : ChangeEmailViewModel,
    val caseId : Int): ActionConsumer<Any> {

    override fun accept(it: Any?) {
        with(viewModel) {
            // Each case expects one input type, so a null value or a value of another type makes
            // the unchecked cast throw.
            when (caseId) {
                0 -> {
                    val settings = it as Settings
                    accountAnalytics.trackEmailChange(
                        AnalyticsEvents.emailForgotPasswordSecond, "forgot_password", null
                    )
                    with(routeFactory) {
                        openInAppBrowserWithId(
                            iabBuilder.buildIab(
                                url = with(forgotPasswordUrlProvider) {
                                    // The country code is resolved from the current country and
                                    // combined with the settings weblinks to form the page URL.
                                    repository.getForgotPasswordUrl(settings.weblinks, repository.resolveCountryCode(countryProvider.country))
                                },
                                title = stringProvider.getString(
                                    R.string.authentication_forgot_password_CTA
                                )
                            ),
                            null
                        )
                    }
                }
                1 -> {
                    val error = it as Throwable
                    // Retrying calls loadSettings, whose own success callback opens the page; this
                    // consumer is not used on that path.
                    setState(UiState.ErrorUiState(ErrorState.RetryableError {
                        loadSettings()
                    }))
                }
                2 -> {
                    emailLiveData.value = it as ChangeEmailValidationUiModel
                }
                3 -> {
                    // This cast only checks the type, because the returned profile is not read.
                    it as UserProfile
                    setState(UiState.ContentUiState)
                    trackSaveResult(true)
                }
                else -> {
                    // Any caseId other than 0 to 3 is handled as a failed profile update.
                    val errorBody = it as Throwable
                    val normalizedError: NetworkError = errorBody.asNetworkError()
                    // The match needs the backend message to equal the text of this string
                    // resource exactly.
                    val errorResponse = stringProvider.getString(R.string.user_profile_no_change_error)
                    // The backend rejects an unchanged email; that counts as a successful save
                    if (normalizedError.code == 400 &&
                        normalizedError.message == errorResponse
                    ) {
                        setState(UiState.ContentUiState)
                        trackSaveResult(true)
                    } else {
                        // For example, a 400 with any other message, or a 500, lands here and is
                        // tracked as unsuccessful.
                        setState(UiState.ErrorUiState(ErrorState.NetworkFailure(normalizedError)))
                        trackSaveResult(false)
                    }
                }
            }
        }
    }
}
