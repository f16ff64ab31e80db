/*
 * Builds the language picker's row list: one LanguagePickerUiModel followed by an OK button. The
 * checked radio index comes from SavedStateHandle. uiModels and selectedPosition resolve that
 * index the same way. When no index is saved, both fall back to the current locale's position
 * among the supported locales. `state` is a separate SingleLiveEvent channel for UI state.
 */
package com.valraren.tda.components.languagepicker.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.countdown.booking.BookingChangeListener
import app.data.storage.DataAccessBundle
import app.data.storage.LocaleProvider
import app.locale4.LocaleManager
import app.prefs.UserPrefs
import app.scheduler.SchedulerProvider
import app.shortcut.ShortcutUpdater
import app.viewmodel.DisposableViewModel
import braze.BrazeUserAttributes
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.languagepicker.viewmodels.LanguagePickerUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import localization.LocalizedStringResolver

class LanguagePickerViewModel(
    val interactor: DataAccessBundle,
    val schedulerProvider: SchedulerProvider,
    val brazePushUtils: BrazeUserAttributes,
    val preferences: UserPrefs,
    val languageProvider: LocaleProvider,
    val shortcutsHelper: ShortcutUpdater,
    val routeFactory: RouteNavigator,
    val bookingEventsPublisher: BookingChangeListener,
    val localeConfig: LocaleManager,
    val languagePickerMapper: LocalizedStringResolver,
    val savedStateHandle: SavedStateHandle,
    val uri: Uri?,
    val isEnabled: Boolean,
    val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val state = SingleLiveEvent<UiState>()

    /**
     * The rows are built on first access, so checkedIndex reflects the saved or current-locale
     * index at that moment. Descriptions and titles are looked up by key prefix. Codes are
     * formatted country first: Locale("en", "GB") becomes "GB_en". The index comes from
     * languageProvider.localeMapper's list, while the codes come from
     * languagePickerMapper.localeProvider's list. Both lists must order locales identically for
     * the checked radio to match its code. If the current locale is absent, indexOf yields -1 and
     * no radio is checked.
     */
    val uiModels: Lazy<MutableLiveData<List<BaseViewModel>>> = lazy {
        // The button takes its title from the platform's android.R.string.ok.
        val primaryButtonModel = PrimaryButtonUiModel(
            titleId = android.R.string.ok
        )
        MutableLiveData(
            listOf(
                LanguagePickerUiModel(
                    languagePickerMapper.getLocalizedStrings("language_selection_description_"),
                    languagePickerMapper.getLocalizedStrings("language_selection_"),
                    languagePickerMapper.localeProvider.supportedLocales()
                        .map { "${it.country}_${it.language}" },
                    radioIndex.takeIf { it != -1 } ?:
                    languageProvider.localeMapper.supportedLocales()
                        .indexOf(languageProvider.getCurrentLocale())
                ),
                primaryButtonModel
            )
        )
    }

    /**
     * -1 means nothing is saved; a stored -1 is treated the same way. A stored 0 counts as a real
     * selection because only -1 is filtered out.
     */
    private val radioIndex: Int
        get() {
            return savedStateHandle.get<Int>(KEY_RADIO_INDEX) ?: -1
        }

    /**
     * The radio the user confirms: the saved selection, or else the current locale's position,
     * the same index the list shows as checked.
     */
    fun selectedPosition(): Int = radioIndex.takeIf { it != -1 }
        ?: languageProvider.localeMapper.supportedLocales().indexOf(languageProvider.getCurrentLocale())

    companion object {
        // Any code that saves the selection must write it under this exact key so radioIndex can
        // read it back.
        private const val KEY_RADIO_INDEX = "RADIO_INDEX"
    }
}
