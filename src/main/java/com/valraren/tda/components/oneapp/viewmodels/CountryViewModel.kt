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

    /**
     * Dismisses the dialog first, then publishes the chosen code to whoever observes the relay.
     */
    fun selectCountry(model: CountryUiModel) {
        state.value = LocaleDialogAction.Dismiss
        countryPublisher.stringRelay.accept(model.code)
    }

}
