/*
 * Creates LauncherViewModel for a ViewModelProvider, passing on its six constructor arguments and
 * adding the TrackingFlusher and SystemLocale objects itself; any other requested class gets an
 * exception.
 */
package com.valraren.tda.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.appset.AppSetIdProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import app.locale.SystemLocale
import app.locale4.LocaleManager
import app.prefs.UserPrefs
import app.shortcut.ShortcutUpdater
import app.tracking2.TrackingFlusher

/**
 * A view model factory for [LauncherViewModel].
 *
 * @property routeFactory creates all available routes in the application
 * @property localeConfig holds all fetched localisation data
 */
class LauncherViewModelFactory(
    private val routeFactory: RouteNavigator,
    private val localeConfig: LocaleManager,
    private val preferences: UserPrefs,
    private val shortcutsHelper: ShortcutUpdater,
    private val launcherHelper: LauncherHelper,
    private val googleAppSetIdProvider: AppSetIdProvider
) : ViewModelProvider.NewInstanceFactory() {

    private val headerLocaleUpdater: TrackingFlusher = TrackingFlusher
    private val systemLocaleHelper: SystemLocale = SystemLocale

    /**
     * The cast to T is unchecked; the check in create admits only classes that a LauncherViewModel
     * can be assigned to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for LauncherViewModel and its supertypes, such as ViewModel, so
        // asking for a supertype also yields a LauncherViewModel.
        if (!modelClass.isAssignableFrom(LauncherViewModel::class.java)) {
            throw IllegalArgumentException("Cannot create view model from: $modelClass")
        }
        return LauncherViewModel(
            routeFactory, localeConfig, preferences,
            shortcutsHelper, headerLocaleUpdater, systemLocaleHelper, launcherHelper, googleAppSetIdProvider
        ) as T
    }
}
