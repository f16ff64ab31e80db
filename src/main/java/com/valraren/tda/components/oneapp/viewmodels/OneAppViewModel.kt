/*
 * Holds a pending country and language choice in SavedStateHandle and applies it. At start it
 * either maps the repository's current country code or restores a saved selection. Country codes
 * from the relay go through ActionHandler to the kind-0 consumer, and locales go straight to the
 * kind-1 consumer. applySelection then compares the choice with the current country and locale,
 * persists whatever differs, and emits Confirm.
 */
package com.valraren.tda.components.oneapp.viewmodels

import app.locale.dialog.LocaleDialogAction
import app.analytics11.AnalyticsTracker
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.DisposableViewModel
import app.countdown.booking.BookingChangeListener
import app.countdown.booking.BookingState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.network.changeendpoint.EndpointChangeController
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.StringTransformer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Locale
import appcontext.LocaleProvider
import app.state.LocaleRelayHolder
import app.state.StringRelayHolder
import app.locale2.CountryLocaleManager
import app.scheduler.SchedulerProvider
import search.tabs.SearchTabsGate
import com.valraren.tda.components.excursions.repository.ActionHandler

/**
 * Saved-state keys: the language is stored as a Locale, the country as its code string, and the
 * language flag as a Boolean.
 */
const val SELECTED_LANGUAGE = "selected_language"
const val SELECTED_COUNTRY = "selected_country_code"
const val IS_LANGUAGE_ENABLED = "is_language_enabled"

internal class OneAppViewModel(
    private val routeFactory: RouteNavigator,
    internal val oneAppRepository: CountryLocaleManager,
    countryPublisher: StringRelayHolder,
    languagePublisher: LocaleRelayHolder,
    private val schedulerProvider: SchedulerProvider,
    internal val oneAppAnalytics: AnalyticsTracker,
    private val interactor: SearchTabsGate,
    private val bookingEventsPublisher: BookingChangeListener,
    val savedStateHandle: SavedStateHandle,
    private val changeEndpointManager: EndpointChangeController,
    internal val localeProvider: LocaleProvider,
    private val stringUtils: StringTransformer,
) : DisposableViewModel() {

    /**
     * Emits Confirm once applySelection finishes.
     */
    val state = SingleLiveEvent<LocaleDialogAction>()
    /**
     * Country display name paired with whether that country lets the user choose a language.
     */
    val countryAndLanguage = MutableLiveData<Pair<String, Boolean>>()
    val languageName = MutableLiveData<String>()

    /**
     * When no code is saved, either null or empty, the repository lookup is deferred by
     * fromCallable until subscription and then takes the same mapping path as relayed codes.
     * Otherwise the saved selection is restored at once, and a missing flag defaults to false.
     */
    init {
        if (getSelectedCountryCode().isNullOrEmpty()) {
            Single.fromCallable { oneAppRepository.getCountryCode() }.toFlowable()
                .subscribeCountryCode()
        } else {
            getSelectedCountryCode()?.let {
                val countryName = oneAppRepository.getCountryName(it)
                val isLanguageEnabled = savedStateHandle.get<Boolean>(IS_LANGUAGE_ENABLED) ?: false
                countryAndLanguage.value = Pair(countryName, isLanguageEnabled)
            }
            languageName.value = languageLabel(getSelectedLanguage())
        }
        // With DROP, codes that arrive while downstream is still busy are discarded rather than
        // buffered.
        countryPublisher.stringRelay
            .toFlowable(BackpressureStrategy.DROP)
            .subscribeCountryCode()
        // Each locale is saved as the selection, and its label is shown.
        disposables.add(
            languagePublisher.localeRelay
                .toFlowable(BackpressureStrategy.DROP)
                .applyFlowableSchedulers(schedulerProvider)
                .subscribe(OneAppEventConsumer(this, 1))
        )
    }

    /**
     * Does nothing when no country is selected. Otherwise it saves the code and selects the chosen
     * locale, falling back to the country's own locale when no language was picked.
     */
    private fun persistLocale() {
        getSelectedCountryCode()?.let { selectedCountryCode ->
            oneAppRepository.saveCountryCode(selectedCountryCode)
            oneAppRepository.selectLocale(
                selectedLocale = getSelectedLanguage() ?: oneAppRepository.getLocaleForCountry(
                    selectedCountryCode
                )
            )
        }
    }

    /**
     * contextData is assigned before trackEvent, so the event carries it.
     */
    fun onChangeCountry() {
        routeFactory.openCountryMenu()
        oneAppAnalytics.contextData = mapOf("country_change" to "country_change")
        oneAppAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.countryChange)
    }

    /**
     * The terms page opens only when a country is selected, but the event is tracked either way.
     */
    fun onChangeLanguage() {
        getSelectedCountryCode()?.let {
            routeFactory.openTermsPage(it)
        }
        oneAppAnalytics.contextData = mapOf("language_change" to "language_change")
        oneAppAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.languageChange)
    }

    /**
     * There are three cases. First, the selected country differs from the current one; a null
     * selection counts as different, and then persistLocale saves nothing. In that case it
     * persists the selection, switches the endpoint, clears search tabs and caches, resets booking
     * state and tracks the change. Second, only the locale differs, and then it selects that
     * locale. Third, nothing differs, and nothing is applied. In every case Confirm is emitted.
     */
    fun applySelection() {
        val currentCountryCode = oneAppRepository.getCountryCode()
        val currentLanguage = localeProvider.currentLocale()
        if (getSelectedCountryCode() != currentCountryCode) {
            persistLocale()
            changeEndpointManager.changeEndpoint(currentCountryCode)
            // onErrorComplete turns a failed clear into completion, so subscribe() without an
            // error handler never receives an error.
            disposables.add(
                interactor.clearSearchTabs().applyCompletableSchedulers(schedulerProvider).onErrorComplete()
                    .subscribe()
            )
            disposables.add(
                interactor.clearAllCaches().applyCompletableSchedulers(schedulerProvider).onErrorComplete()
                    .subscribe()
            )
            bookingEventsPublisher.accept(BookingState.InitialState)
            trackCountryAndLanguage(currentCountryCode)
        } else if (getSelectedLanguage() != currentLanguage) {
            getSelectedLanguage()?.let {
                oneAppRepository.selectLocale(it)
            }
            trackCountryAndLanguage(currentCountryCode)
        }
        state.value = LocaleDialogAction.Confirm
    }

    /**
     * After persisting, it opens the screen for the given uri, or launches the app when the uri is
     * null.
     */
    fun handleDeepLink(uri: Uri?) {
        persistLocale()
        changeEndpointManager.changeEndpoint("")
        uri?.run { routeFactory.openUriScreen(this) } ?: routeFactory.launchApp()
    }

    /**
     * Reports the tapped country name as context for the confirm event.
     */
    fun trackCountrySelection(countryName: String) {
        oneAppAnalytics.contextData = mapOf("countrySelectionTap" to countryName)
        oneAppAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.countrySelectionConfirm)
    }

    /**
     * Nothing is tracked without a selected country. The language is sent upper-cased, so a
     * Locale("es") is sent as "ES", and an empty string is sent when no language is selected.
     */
    fun trackCountryAndLanguage(countryDestination: String) {
        getSelectedCountryCode()?.let {
            oneAppAnalytics.trackCountryLanguage(
                it,
                countryDestination,
                getSelectedLanguage()?.language?.uppercase(Locale.getDefault()) ?: "",
            )
        }
    }

    /**
     * Each code is stored as the selected country (with its locale) and mapped to its country
     * details, which are then handled by the kind-0 consumer branch.
     */
    private fun Flowable<String>.subscribeCountryCode() {
        disposables.add(
            map(ActionHandler(this@OneAppViewModel, 26))
                .applyFlowableSchedulers(schedulerProvider)
                .subscribe(OneAppEventConsumer(this@OneAppViewModel, 0))
        )
    }

    /**
     * The country's name, the label of its default language, and whether the country offers a
     * choice of languages (only countries with more than their default locale do).
     */
    private fun getCountryDetails(countryCode: String): Triple<String, String, Boolean> =
        Triple(
            oneAppRepository.getCountryName(countryCode),
            languageLabel(oneAppRepository.getLocaleForCountry(countryCode)),
            oneAppRepository.getLocalesForCountry(countryCode).size > 1,
        )

    /**
     * Gives the capitalised display language, for example "German" for Locale("de") under an
     * English default. It gives an empty string when the locale is null or capitalizeFirst returns
     * null.
     */
    fun languageLabel(language: Locale?): String = stringUtils.capitalizeFirst(language?.displayLanguage) ?: ""

    /**
     * Null until a locale has been saved under SELECTED_LANGUAGE.
     */
    internal fun getSelectedLanguage(): Locale? {
        return savedStateHandle[SELECTED_LANGUAGE]
    }

    /**
     * Null when no country code has been saved.
     */
    internal fun getSelectedCountryCode(): String? {
        return savedStateHandle[SELECTED_COUNTRY]
    }
}
