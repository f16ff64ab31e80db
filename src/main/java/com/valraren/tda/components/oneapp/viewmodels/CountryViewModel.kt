package com.valraren.tda.components.oneapp.viewmodels

import app.locale.dialog.LocaleDialogAction
import app.analytics11.AnalyticsTracker
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.oneapp.uimodels.CountryUiModel
import app.torrevio.TorreVioMessages
import app.state.StringRelayHolder
import app.locale2.CountryLocaleManager

internal class CountryViewModel(
    private val oneAppRepository: CountryLocaleManager,
    private val countryPublisher: StringRelayHolder,
    private val oneAppAnalytics: AnalyticsTracker,
    private val countryMenuDialogMapper: TorreVioMessages,
) : DisposableViewModel() {

    val state = SingleLiveEvent<LocaleDialogAction>()

    /** The tracker the country menu reports its screen view to. */
    val analytics: AnalyticsTracker
        get() = oneAppAnalytics

    /** The supported countries and the current country code, for the country menu. */
    val countryMenuInteractor: CountryLocaleManager
        get() = oneAppRepository

    /** The title and message of the dialog that confirms a switch to another country. */
    val changeCountryTexts: TorreVioMessages
        get() = countryMenuDialogMapper

    /**
     * Dismisses the dialog first, then publishes the chosen code to whoever observes the relay.
     */
    fun selectCountry(model: CountryUiModel) {
        state.value = LocaleDialogAction.Dismiss
        countryPublisher.stringRelay.accept(model.code)
    }

}
