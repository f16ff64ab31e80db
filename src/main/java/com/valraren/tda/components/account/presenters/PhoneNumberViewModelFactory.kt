/*
 * Builds PhoneNumberViewModel for ViewModelProvider from five injected dependencies. It adds the
 * string transformer from StringUtils.instance, which the view model uses to reduce the country
 * code before submitting.
 */
package com.valraren.tda.components.account.presenters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.UserProfileRepository
import app.analytics6.AccountEventTracker
import app.scheduler.SchedulerProvider
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.StringTransformer
import com.valraren.utils.StringUtils

class PhoneNumberViewModelFactory(
    private val updateUserProfileRepository: UserProfileRepository,
    private val schedulerProvider: SchedulerProvider,
    private val accountAnalytics: AccountEventTracker,
    private val phoneNumberValidator: PhoneNumberValidator,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    private val stringUtils: StringTransformer = StringUtils.instance

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when a supertype such as ViewModel is requested, and in that case the
        // unchecked cast still succeeds.
        return if (modelClass.isAssignableFrom(PhoneNumberViewModel::class.java)) {
            PhoneNumberViewModel(
                updateUserProfileRepository,
                schedulerProvider,
                accountAnalytics, phoneNumberValidator, stringUtils, crashlyticsHandler
            ) as T
        } else {
            // Any other requested class is refused.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
