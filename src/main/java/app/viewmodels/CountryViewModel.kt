package app.viewmodels

import androidx.lifecycle.ViewModel
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.countdown.booking.BookingState
import app.locale4.LocaleManager
import app.prefs.UserPrefs
import app.session2.SessionStorage
import app.tracking2.TrackingFlusher
import app.viewmodel2.OneAppViewModelFactory
import com.valraren.tda.core.country.CountryResourceProvider
import com.valraren.tda.core.country.CountrySelectionViewModel

class CountryViewModel(val countrySelectionHelper: CountrySelectionViewModel,
                       val localeConfig: LocaleManager,
                       val countryProvider: SessionStorage,
                       val countryResourcesProvider: CountryResourceProvider,
                       val localeRefresher: UserPrefs) : ViewModel() {

    val tracker: BookingChangeListener = BookingChangeBus

    val restarter: TrackingFlusher = TrackingFlusher

    // 1: language picker, 2: country picker
    var selectionType = -1

    /**
     * Any value other than 1, including the initial -1, falls back to countryProvider.userId.
     */
    fun currentCountryCode(): String? {
        return if (selectionType == 1) {
            localeConfig.locale.toString()
        } else {
            countryProvider.userId
        }
    }

    /**
     * position must be a valid index into the list for the current mode, or indexing throws. With
     * selectionType -1 nothing happens.
     */
    fun selectItem(position: Int) {
        when (selectionType) {
            1 -> {
                // The multi-country app lists no locales of its own: it offers those of the
                // chosen country.
                val supportedLocales = localeConfig.supportedLocales().ifEmpty {
                    OneAppViewModelFactory.countryLocaleManager.getLocalesForCountry(countrySelectionHelper.getCountryLiveData().value.orEmpty())
                }
                val selected = supportedLocales[position]
                localeConfig.setLocale(selected)
                // This runs after setLocale, so the language tag stored below (where the locale
                // store keeps it, not in the country's slot) comes from the newly selected locale.
                restarter.flushTracking()
                localeRefresher.removeSession()
                localeRefresher.deviceId = localeConfig.toLocaleTag(localeConfig.locale)
            }
            2 -> {
                val current = countrySelectionHelper.getCountryLiveData().value
                val newValue = countryResourcesProvider.getCountryCodes()[position]
                // Picking the country that is already current is a no-op. Booking state is reset
                // to InitialState only on an actual change.
                if (newValue != current) {
                    countrySelectionHelper.changeCountry(newValue)
                    tracker.accept(BookingState.InitialState)
                }
            }
        }
    }
}
