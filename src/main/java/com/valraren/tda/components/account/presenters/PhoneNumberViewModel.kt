package com.valraren.tda.components.account.presenters

import androidx.lifecycle.MutableLiveData
import app.account.UserProfileRepository
import app.analytics6.AccountEventTracker
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.StringTransformer
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import io.reactivex.rxkotlin.addTo
import java.util.HashMap

class PhoneNumberViewModel(
    private val updateUserProfileRepository: UserProfileRepository,
    private val schedulerProvider: SchedulerProvider,
    internal val accountAnalytics: AccountEventTracker,
    private val phoneNumberValidator: PhoneNumberValidator,
    private val stringUtils: StringTransformer,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val state = MutableLiveData<PhoneNumberState>()

    /**
     * Both inputs may be null. The country code is reduced by extractPlusSegment before sending,
     * and the SMS FAQ flag is always true.
     */
    fun submitPhoneNumber(countryCode: String?, phoneNumber: String?) {
        updateUserProfileRepository.updateProfile(
            UserProfile(mobilePhoneCountryCode = stringUtils.extractPlusSegment(countryCode), mobilePhoneNumber = phoneNumber, mobilePhoneFaqs = true))
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .doOnSubscribe(PhoneNumberResultConsumer(this, 0))
            .subscribe(
                PhoneNumberResultConsumer(this, 1),
                PhoneNumberResultConsumer(this, 2)
            )
            .addTo(disposables)

        // The event fires as soon as the request is started, whatever its outcome, so it counts
        // attempts, not successes.
        accountAnalytics.apply {
            // A new empty map replaces the old one, so parameters from an earlier event are not
            // sent again.
            contextData = HashMap()
            setEventData("sms_assistant", "submitted", null)
            trackEvent(AnalyticsEvents.smsSubmit)
        }
    }

    /**
     * Checks the typed phone number and the FAQ checkbox together. An empty field shows no warning;
     * a non-empty one that fails the validator does. Submit is allowed only for a valid number with
     * the checkbox ticked.
     */
    fun validateInput(event: TextViewAfterTextChangeEvent, isFaqChecked: Boolean): Boolean {
        val phoneNumber = event.editable?.toString().orEmpty()
        val isPhoneValid = phoneNumberValidator.validate(phoneNumber)
        state.value = PhoneNumberState.ShowPhoneNumberWarning(phoneNumber.isEmpty() || isPhoneValid)
        return isPhoneValid && isFaqChecked
    }

    /**
     * Pushes the result of [validateInput] to the view as the submit button state.
     */
    fun onInputValidated(isValid: Boolean) {
        state.value = PhoneNumberState.EnableSubmit(isValid)
    }
}
