/*
 * Builds the language picker's view model by hand over the running test application. The market
 * scheme is forced through a wrapped string provider and the stored token set to BE. It then runs
 * CallbackRunner with the picker and 26, and checks the locale read back and the country code. The
 * default locale is saved first and restored in finally, so a locale set during the run does not
 * carry into later tests.
 */
package com.valraren.authentication.gigya

import androidx.lifecycle.SavedStateHandle
import app.countdown.booking.BookingChangeBus
import app.data.storage.LocaleProvider
import app.di4.AuthModule
import app.init2.AppLanguageInitializer
import app.locale4.LocaleManager
import app.scheduler.DefaultSchedulerProvider
import app.shortcut.ShortcutUpdaterFactory
import com.valraren.core.market.AppSchemeConfig
import com.valraren.core.market.MarketGroupResolver
import com.valraren.core.resources.StringProvider
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.languagepicker.viewmodel.LanguagePickerViewModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import routing.RouteFactoryModule
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class CallbackRunnerTest {

    /**
     * The language picker's OK in the Belgian French app (French, Dutch and English to pick from), from its
     * settings: the picked language is the one the app reads back, and the country stays as it was.
     */
    @Test
    fun aLanguageConfirmedOnThePickerIsTheAppsLanguageAndTheCountryStays() {
        val default = Locale.getDefault()
        try {
            val app = TdaApplication.instance
            // The start-up work, on background threads, sets up the modules the picker uses.
            val end = System.currentTimeMillis() + 60_000
            // Waits up to 60 s for stateRelay to report true, idling the main looper every 20 ms
            // so start-up work posted to it can finish. If time runs out, the test goes on
            // regardless.
            while (app.stateRelay.value != true && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            val prefs = AuthModule.provideBrazeRepository()
            prefs.refreshToken = "BE"
            val strings = ResourceHolder.getStringProvider()
            // Kotlin class delegation sends every StringProvider call to the real provider, except
            // getString for app_config_scheme, which returns the fixed scheme that AppSchemeConfig
            // reads.
            val scheme = object : StringProvider by strings {
                override fun getString(id: Int) = if (id == R.string.app_config_scheme) "tuitdatf" else strings.getString(id)
            }
            // The LocaleManager and both LocaleProvider instances share the same prefs and scheme,
            // so the picker's choice and the later read go through the same stores.
            val locales = LocaleManager(app, MarketGroupResolver(AppSchemeConfig(scheme), prefs), AppLanguageInitializer(app))
            // The first radio, French, is the one picked.
            val picker = LanguagePickerViewModel(
                LanguagePickerModule.interactor.value, DefaultSchedulerProvider(), TdaApplication.brazeHelper.brazePushUtils,
                prefs, LocaleProvider(locales, prefs), ShortcutUpdaterFactory.createShortcutUpdater(),
                RouteFactoryModule.createRouteFactory(), BookingChangeBus, locales, LanguagePickerModule.languagePickerMapper.value,
                SavedStateHandle(mapOf("RADIO_INDEX" to 0)), null, true, CrashReporterProvider.getCrashReporter()
            )
            // The assertions below run right after run() returns, so they rely on its effects
            // being in place by then.
            CallbackRunner(picker, 26).run()
            assertEquals(LocaleManager.FR_BE, LocaleProvider(locales, prefs).getCurrentLocale())
            assertEquals("BE", prefs.countryCode)
        } finally {
            Locale.setDefault(default)
        }
    }
}
