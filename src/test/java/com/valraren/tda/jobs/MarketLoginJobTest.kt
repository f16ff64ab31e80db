package com.valraren.tda.jobs

import android.app.Activity
import android.graphics.Rect
import android.widget.Button
import android.widget.TextView
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.components.authuser.fragments.LoginFragment
import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment
import com.valraren.tda.components.onboarding.OnBoardingDialogFragment
import com.valraren.tda.components.preferences.fragments.RegionPreferencesFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.stub.backend.BackendServer
import com.valraren.utils.AccountType
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The market chosen in the app, in a class of its own: the app keeps the chosen country in objects that live as
 * long as the process (each test class has its own), so the tests after it would start in that market. They run in
 * the order of their names: Norway and Germany, Belgium and Dutch on a fresh install's onboarding, then French.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MarketLoginJobTest {

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun regionChosenInTheAppChangesTheMarketAndItsLogin() = with(AccountJobsTest()) {
        // The app sets the JVM's default locale to the market's; the tests after this one start from the one before.
        val locale = java.util.Locale.getDefault()
        try { BackendServer.start(9999).use {
            /** Region -> Change -> [country] -> Continue -> Done -> Change, on the Account tab. */
            fun choose(country: String) {
                val start = AppStart.start("tuitdamt://preferences")
                settle()
                reveal(start, "Region")
                var activity = click(start, "Region")
                activity = click(activity, "Change")
                tap(AppStart.fragments(activity).first { it is CountryMenuDialogFragment }, country)
                confirm("Continue")
                assertTrue(texts(activity).toString(), country in shown<RegionPreferencesFragment>(activity).texts())
                activity = click(activity, "Done")
                confirm("Change")
                follow(activity)
            }
            // Norway logs in with a booking: on My trips (which offers no account log-in), Find my booking, its
            // reference, then the lead traveller's phone or email.
            choose("Norway")
            assertTrue(ServiceLocator.market.accountType == AccountType.BOOKING_CENTRIC)
            val retrieve = tapId(AppStart.start(), "tabTrips")
            assertTrue(texts(retrieve).toString(), "Log in" !in texts(retrieve))
            val form = tapId(retrieve, "booking_centric_primary_button").showing<RetrieveBookingFragment>()
            fun find() = tapText(retrieve, form.getString(R.string.retrieve_bookings_cta_retrieve))
            (view(form, "text_field_booking_reference") as TextView).text = "73456789"
            find()
            (view(form, "text_field_phone_or_email") as TextView).text = "kari.hansen@example.com"
            assertTrue(texts(find()).toString(), form.isAdded && !AuthManagerImpl.isAuthenticated())
            (view(form, "text_field_phone_or_email") as TextView).text = "+47 91234567"
            val bookings = generateSequence(find()) { follow(it) }.take(4).map { texts(it) }.last()
            assertTrue(bookings.toString(), "Booking reference: 73456789" in bookings && AuthManagerImpl.isAuthenticated())
            // Its trips stay on screen as the user moves between tabs.
            tapId(tapId(retrieve, "tabAccount"), "tabTrips")
            assertTrue(texts(retrieve).toString(), "Booking reference: 73456789" in texts(retrieve))
            // Germany logs in with the account's email; its bookings show on My trips.
            choose("Germany")
            assertTrue(ServiceLocator.market.isGermanMarket)
            val login = shown<LoginFragment>(AppStart.start("tuitdamt://login"))
            assertTrue(login.texts().toString(), login.texts().contains("Germany") && views(login.requireView()).any { it.id == R.id.text_field_email })
            logIn(login, mapOf("text_field_email" to "anna.mueller@example.com", "text_field_password" to "holiday12"))
            awaited { login.texts().takeIf { "We couldn't log you in" in it } }
            assertTrue(!AuthManagerImpl.isAuthenticated())
            logIn(login, mapOf("text_field_password" to "holiday123"))
            val mine = generateSequence(tapId(AppStart.start(), "tabTrips")) { follow(it) }.take(4).map { texts(it) }.last()
            assertTrue(mine.toString(), AuthManagerImpl.getAccountType() == AccountType.USER_CENTRIC && "Booking reference: 62345678" in mine)
        } } finally { java.util.Locale.setDefault(locale) }
    }

    /** Types [values] into the log-in form and taps Log in once the form has taken them (it enables the button then). */
    private fun logIn(login: LoginFragment, values: Map<String, String>) {
        values.forEach { (name, value) -> (view(login, name) as TextView).text = value }
        touch(awaited { views(login.requireView()).filterIsInstance<Button>().firstOrNull { it.text == "Log in" && it.isEnabled } })
        settle()
    }

    /**
     * Job 60, a fresh install's onboarding before Home: Belgium and Dutch (not the app's English) picked on its pickers
     * are the app's country and language.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun whenFreshlyInstalledTheOnboardingPickersSetTheAppsCountryAndLanguage() = with(AccountJobsTest()) {
        val locale = java.util.Locale.getDefault()
        try { BackendServer.start(9999).use {
            val launcher = AppStart.start(stopAtOnBoarding = true)
            assertTrue("${AppStart.fragments(launcher)}", AppStart.fragments(launcher).any { it is OnBoardingDialogFragment })
            // Its pager keeps the pages beside the one showing: the texts tapped are those on screen.
            fun tapShown(label: String) = tapView(launcher) { it is TextView && it.text.toString() == label && it.getGlobalVisibleRect(Rect()) }
            listOf("Continue", "Belgium", "Continue", "Nederlands", "Continue").forEach { tapShown(it) }
            tapShown("Get started").showing<HighlightsFragment>()
            // Ended once, it does not show again: the app opens on its tabs.
            val region = tapId(AppStart.start(stopAtOnBoarding = true), "tabAccount")
            reveal(region, "Region")
            tapText(region, "Region")
            assertTrue(texts(region).toString(), texts(region).containsAll(listOf("Belgium", "Nederlands")))
        } } finally { java.util.Locale.setDefault(locale) }
    }

    /** In Belgium, French chosen on the Region screen: the app runs in it, and the screen shows it when opened again. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun whenInBelgiumFrenchChosenOnTheRegionScreenIsTheAppsLanguage() = with(AccountJobsTest()) {
        val locale = java.util.Locale.getDefault()
        try { BackendServer.start(9999).use {
            val region = tapId(AppStart.start(), "tabAccount")
            reveal(region, "Region")
            tapId(tapText(region, "Region"), "country_cta_card_view")
            tap(AppStart.fragments(region).first { it is CountryMenuDialogFragment }, "Belgium")
            // A change of country asks first (Belgium may be the country already, picked on the onboarding's page).
            if (org.robolectric.shadows.ShadowDialog.getShownDialogs().any { d -> d.isShowing && views(d.window!!.decorView).any { it is android.widget.TextView && it.text.toString() == "Continue" } }) confirm("Continue")
            // The language list names each language in the app's language.
            tapText(tapId(region, "language_cta_card_view"), java.util.Locale.FRENCH.displayLanguage)
            tapId(region, "done_button")
            confirm("Change")
            // Back on Home, the Region screen opened again shows the language stored for Belgium.
            val home = tapId(follow(region), "tabAccount")
            reveal(home, "Region")
            tapText(home, "Region")
            assertTrue(texts(home).toString(), java.util.Locale.FRENCH.displayLanguage in texts(home))
            // The app starts again in French.
            val again = tapId(AppStart.start(), "tabAccount")
            reveal(again, "Region")
            tapText(again, "Region")
            assertTrue(texts(again).toString(), texts(again).containsAll(listOf("Belgium", "Français")))
        } } finally { java.util.Locale.setDefault(locale) }
    }
}
