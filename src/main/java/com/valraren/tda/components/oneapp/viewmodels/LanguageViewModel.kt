/*
 * Produces the language list for one country code: the repository's locales for that code become
 * entries placed after an info banner. The list is built on first access. state carries dialog
 * actions to the screen, and the locale relay holder and tracker are exposed as internal fields.
 */
package com.valraren.tda.components.oneapp.viewmodels

import app.locale.dialog.LocaleDialogAction
import app.analytics11.AnalyticsTracker
import app.viewmodel.DisposableViewModel
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.oneapp.uimodels.LanguageUiModel
import app.state.LocaleRelayHolder
import app.locale2.CountryLocaleManager

class LanguageViewModel(
    private val oneAppRepository: CountryLocaleManager,
    internal val languagePublisher: LocaleRelayHolder,
    internal val oneAppAnalytics: AnalyticsTracker,
    private val countryCode: String,
) : DisposableViewModel() {
    val state = SingleLiveEvent<LocaleDialogAction>()
    /**
     * Lazy, so the repository lookups and the banner string run on the first read and are then
     * kept for the life of the view model. A country with no locales yields only the banner; two
     * locales yield three items.
     */
    val languageItems: List<BaseViewModel> by lazy {
        val languageMapper = oneAppRepository.languageMapper
        val locales = oneAppRepository.getLocalesForCountry(countryCode)
        val bannerText = languageMapper.stringProvider.getString(R.string.language_list_screen_banner_android)
        // Info banner first, followed by one entry per available locale
        listOf(
            InfoBannerUiModel(subTitle = bannerText),
            *locales.map {
                // The label is the locale's displayLanguage, which is written in the device's
                // default locale.
                LanguageUiModel(
                    it.displayLanguage,
                    it
                )
            }.toTypedArray()
        )
    }
}
