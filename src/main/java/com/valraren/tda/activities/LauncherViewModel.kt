package com.valraren.tda.activities

import androidx.lifecycle.Transformations
import app.appset.AppSetIdProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import java.util.Locale
import app.locale.SystemLocale
import app.locale4.LocaleManager
import app.prefs.UserPrefs
import app.shortcut.ShortcutUpdater
import app.tracking2.TrackingFlusher
import app.viewmodel.DisposableViewModel

/**
 * The view model that can be used in order to manage the splash screen state.
 *
 * @property routeFactory contains all the available routes within the application
 * @property localeConfig holds all fetched localization data
 * @property preferences user preferences
 * @property shortcutsHelper helps to manage shortcuts
 * @property headerLocaleUpdater helps to update header
 * @property systemLocaleHelper helps to find corresponding locale of the device
 * @property launcherHelper a helper to check authentication and market configurations
 * @property googleAppSetIdProvider a helper to check Google AppsetId
 */
internal class LauncherViewModel(
    val routeFactory: RouteNavigator,
    val localeConfig: LocaleManager,
    val preferences: UserPrefs,
    val shortcutsHelper: ShortcutUpdater,
    private val headerLocaleUpdater: TrackingFlusher,
    val systemLocaleHelper: SystemLocale,
    val launcherHelper: LauncherHelper,
    googleAppSetIdProvider: AppSetIdProvider,
) : DisposableViewModel() {

    /**
     * The lazy is created once per view model, so every observer shares one mapped LiveData. The
     * provider is a captured constructor parameter, not a property. Each emission maps as "" ->
     * false and "abc" -> true.
     */
    val googleAppSetIdLazy = lazy {
        Transformations.map( googleAppSetIdProvider.getAppSetIdLiveData(), NonEmptyStringFunction() )
    }

    /**
     * Flushes the update if locale among global is changed
     *
     * @param locale the local to update
     */
    fun updateLocale(locale: Locale, async: Boolean = true) {
        // If no supported locale matches, this returns null and nothing changes.
        localeConfig.findSupportedLocale(locale, async)?.let {
            // Tracking is flushed only on a real change, so repeating the current locale does
            // nothing.
            if (it != localeConfig.getCurrentLocale()) {
                localeConfig.setLocale(it)
                headerLocaleUpdater.flushTracking()
            }
        }
    }

}
