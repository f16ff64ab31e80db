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
import io.reactivex.rxkotlin.addTo
import java.util.HashMap

class PhoneNumberViewModel(
    private val updateUserProfileRepository: UserProfileRepository,
    private val schedulerProvider: SchedulerProvider,
    private val accountAnalytics: AccountEventTracker,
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
}
