/*
 * Creates LanguagePickerViewModel through the savedstate factory API. The framework passes in a
 * SavedStateHandle tied to the owner's registry. The factory forwards that handle, together with
 * the dependencies fixed at construction, into the ViewModel. No default arguments are given, so
 * the handle holds only restored state. The booking listener is always BookingChangeBus rather
 * than a caller-supplied value.
 */
package com.valraren.tda.components.languagepicker.viewmodel

import android.net.Uri
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.data.storage.DataAccessBundle
import app.data.storage.LocaleProvider
import app.locale4.LocaleManager
import app.prefs.UserPrefs
import app.scheduler.SchedulerProvider
import app.shortcut.ShortcutUpdater
import braze.BrazeUserAttributes
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import localization.LocalizedStringResolver

class LanguagePickerViewModelFactory(
    private val interactor: DataAccessBundle,
    private val schedulerProvider: SchedulerProvider,
    private val brazePushUtils: BrazeUserAttributes,
    private val preferences: UserPrefs,
    private val languageProvider: LocaleProvider,
    private val shortcutsHelper: ShortcutUpdater,
    private val routeFactory: RouteNavigator,
    private val localeConfig: LocaleManager,
    private val languagePickerMapper: LocalizedStringResolver,
    private val uri: Uri?,
    private val isEnabled: Boolean,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Every ViewModel from this factory receives this same BookingChangeBus.
     */
    private val bookingEventsPublisher: BookingChangeListener = BookingChangeBus

    /**
     * `key` is not used. The handle is the only per-request input.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // isAssignableFrom also accepts supertypes such as ViewModel or DisposableViewModel, so
        // requesting those also yields a LanguagePickerViewModel. The `as T` cast below is
        // unchecked.
        if (modelClass.isAssignableFrom(LanguagePickerViewModel::class.java)) {
            return LanguagePickerViewModel(
                interactor = interactor,
                schedulerProvider = schedulerProvider,
                brazePushUtils = brazePushUtils,
                preferences = preferences,
                languageProvider = languageProvider,
                shortcutsHelper = shortcutsHelper,
                routeFactory = routeFactory,
                bookingEventsPublisher = bookingEventsPublisher,
                localeConfig = localeConfig,
                languagePickerMapper = languagePickerMapper,
                uri = uri,
                isEnabled = isEnabled,
                crashlyticsHandler = crashlyticsHandler,
                savedStateHandle = handle
            ) as T
        } else {
            // Any class that LanguagePickerViewModel cannot be assigned to fails here at creation
            // time.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
