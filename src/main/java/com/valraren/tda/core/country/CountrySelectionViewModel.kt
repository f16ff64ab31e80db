/*
 * Keeps the selected country code in LiveData and writes changes to the preferences, the Braze
 * attributes, the crash reporter and the session storage.
 */
package com.valraren.tda.core.country

import androidx.lifecycle.MutableLiveData
import app.prefs.UserPrefs
import app.session2.SessionStorage
import braze.BrazeUserAttributes
import com.valraren.tda.data.auth.CrashReporter

class CountrySelectionViewModel(
    private val settings: UserPrefs,
    private val countryProvider: SessionStorage,
    private val brazePushUtils: BrazeUserAttributes,
    private val pushSettings: CrashReporter,
) {
    /**
     * Created on first use and seeded with the provider's userId, or an empty string, through
     * postValue, so the seed arrives later on the main thread.
     */
    internal val countryLiveData =
        lazy { MutableLiveData<String>().apply { postValue(countryProvider.userId.orEmpty()) } }

    fun refreshCountry() {
        settings.refreshSession()
        val countryCode = countryProvider.userId
        settings.setLanguage(countryCode)
        getCountryLiveData().postValue(countryCode)
    }

    fun changeCountry(newCountryCode: String) {
        // Only a code that differs from the refreshToken preference triggers the writes below.
        // Setting value directly must happen on the main thread.
        if (settings.refreshToken != newCountryCode) {
            settings.setLanguage(newCountryCode)

            getCountryLiveData().value = newCountryCode
            brazePushUtils.setUserAttribute(
                "TDA_Selected_Search_Country",
                newCountryCode,
                true
            )
            // With the CountryRepository that CountryModule wires in, this emits that repository's
            // getUserId() to its observers.
            countryProvider.clear()
            pushSettings.setSelectedCountry(newCountryCode)
        }
    }

    fun getCountryLiveData(): MutableLiveData<String> {
        return countryLiveData.value
    }
}
