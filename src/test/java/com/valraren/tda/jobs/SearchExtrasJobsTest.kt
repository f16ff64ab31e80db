package com.valraren.tda.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.database.CacheProvider
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.accommodation.confirmation.fragments.AccommodationConfirmationFragment
import com.valraren.tda.components.excursions.fragments.ExcursionDetailsFragment
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import com.valraren.tda.components.jalbelia.fragments.JalbeLiaFragment
import com.valraren.tda.components.jalbelia.luggage.fragments.BraneRixLuggageFragment
import com.valraren.tda.components.jalbelia.rooms.fragments.JalbeLiaRoomDetailDialogFragment
import com.valraren.tda.components.jalbelia.rooms.fragments.RoomsDialogFragment
import com.valraren.tda.components.jalbelia.seats.fragments.HolidaySeatsFragment
import com.valraren.tda.components.jalbelia.summary.fragments.SolroTorDetailFragment
import com.valraren.tda.components.jalbelia.summary.fragments.SummaryFragment
import com.valraren.tda.components.pridevo.facilities.fragments.FacilitiesFragment
import com.valraren.tda.components.pridevo.fragments.PrideVoFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFragment
import com.valraren.tda.components.search.flight.datepicker.fragments.FlightDatePickerFragment
import com.valraren.tda.components.search.flight.dorvevan.fragments.DorveVanFragment
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormFragment
import com.valraren.tda.components.search.more.fragment.SearchMoreFragment
import com.valraren.tda.components.shortlist.fragments.ShortlistFragment
import com.valraren.tda.components.veldelix.fragments.WebSearchFragment
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.pickSearchTab
import com.valraren.tda.stub.backend.BackendServer
import io.reactivex.schedulers.Schedulers
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Search tab's other jobs, each run from the app's start through the links and taps the app itself uses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class SearchExtrasJobsTest {

    @Test
    fun webSearchTabShowsTheBackendsDisclaimer() = open("tuitdamt://book_holiday_tab") { activity ->
        val texts = pickSearchTab(activity, "City breaks").showing<WebSearchFragment>().texts()
        assertTrue(texts.toString(), texts.contains("Opens our city breaks page"))
    }

    @Test
    fun moreTabListsTheBackendsProducts() = open("tuitdamt://book_holiday_tab") { activity ->
        val texts = pickSearchTab(activity, "More").showing<SearchMoreFragment>().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Car hire", "Cruises")))
    }

    /**
     * Taps the backend's Bahia Azul holiday in the results of a Majorca search, which opens its details screen. The
     * stand-in prices a departure by its month and weekday, so the search departs on a Friday in January, whatever the day.
     */
    internal fun viewHoliday(): Activity = click(AppStart.start("tuitdamt://holiday_result?from%5B%5D=LGW&to%5B%5D=ES-MAJ" +
        "&toNames%5B%5D=Majorca&departureDate=${LocalDate.of(LocalDate.now().year + 1, 1, 8).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))}" +
        "&flexible=0&duration=7&numberOfAdults=2&numberOfChildren=0"), "Bahia Azul Family Resort")

    /** Taps [v] as a finger does (whatever shows at its middle takes the tap) and lets [activity] follow what it opens. */
    private fun tap(activity: Activity, v: View): Activity {
        touch(v)
        return follow(activity)
    }

    private fun Fragment.textView(text: String): View = views(requireView()).first { it is TextView && it.text.toString() == text }

    internal fun Fragment.text(name: String) = (view(this, name) as TextView).text.toString()

    /** The link the app hands to the in-app browser, decoded. */
    private fun Activity.browserLink(): String = URLDecoder.decode(intent.dataString.orEmpty(), "UTF-8")

    @Test
    fun job7_packageConfigurationChangesThePriceAndHandsTheBookingOnToPayment() = BackendServer.start(9999).use {
        // The details' call to action opens the package configuration.
        var activity = viewHoliday()
        activity = tap(activity, view(activity.showing<PrideVoFragment>(), "personalise_holiday_button"))
        val configuration = activity.showing<JalbeLiaFragment>()
        assertEquals("£845.00 total", configuration.text("topContent"))
        (view(configuration, "list") as RecyclerView).scrollToPosition(7)
        settle(20)
        activity = tap(activity, configuration.textView("Family room"))
        val rooms = activity.showing<RoomsDialogFragment>()
        tap(activity, rooms.textView("Family room"))
        activity = tap(activity, view(rooms, "primary_button"))
        // Two people in the family room at £89.50 more each.
        assertEquals("£1,024.00 total", configuration.text("topContent"))
        activity = tap(activity, view(configuration, "bottomContent"))
        // The breakdown lists the room and the amounts of the changed package.
        val breakdown = activity.showing<SolroTorDetailFragment>().texts()
        assertTrue(breakdown.toString(), breakdown.containsAll(listOf("Family room", "Total", "£1,024.00")))
        activity.showing<SolroTorDetailFragment>().requireDialog().onBackPressed()
        // A confirmed seat shows on both flights, at £29 more a seat each way.
        (view(configuration, "list") as RecyclerView).scrollToPosition(22)
        settle(20)
        activity = tap(follow(activity, 10), configuration.textView("Choose seats"))
        val seats = activity.showing<HolidaySeatsFragment>()
        tap(activity, seats.textView("Extra legroom"))
        activity = tap(activity, view(seats, "primary_button"))
        assertEquals("£1,140.00 total", configuration.text("topContent"))
        assertEquals(2, configuration.texts().count { it == "Extra legroom" })
        // The luggage dialog lists each passenger's bags, down to the last; a 25 kg bag for the first is £45 more each way.
        activity = tap(activity, configuration.textView("Add luggage"))
        val luggage = activity.showing<BraneRixLuggageFragment>()
        (view(luggage, "list") as RecyclerView).scrollToPosition(10)
        settle(20)
        assertTrue(luggage.texts().toString(), luggage.texts().containsAll(listOf("Adult 1", "Adult 2", "25kg")))
        tap(activity, luggage.textView("25kg"))
        activity = tap(activity, view(luggage, "primary_button"))
        // The dialog's close leaves the user on the configuration, as the seats dialog's does.
        activity = tap(activity, views(luggage.requireView()).first { it.contentDescription == "Close" })
        assertTrue(activity.showing<JalbeLiaFragment>() === configuration && !luggage.isAdded)
        assertEquals("£1,230.00 total", configuration.text("topContent"))
        assertTrue(configuration.texts().contains("25 kg hold bag, Hand luggage only"))
        activity = tap(follow(activity, 10), view(configuration, "primary_button"))
        val summary = activity.showing<SummaryFragment>()
        assertEquals("£1,230.00 total", summary.text("bottomContent"))
        activity = tap(activity, view(summary, "primary_button"))
        assertTrue(activity.javaClass.name, activity is InAppBrowserActivity)
        assertTrue(activity.browserLink(), activity.browserLink().contains("localhost:9999/web/book?package=H1001.LGW"))
    }

    @Test
    fun job7_roomDetailsThatFailToLoadShowTheErrorAndItsRetryLoadsThem() {
        var activity = BackendServer.start(9999).use {
            val holiday = viewHoliday()
            val configured = tap(holiday, view(holiday.showing<PrideVoFragment>(), "personalise_holiday_button"))
            (view(configured.showing<JalbeLiaFragment>(), "list") as RecyclerView).scrollToPosition(7)
            settle(20)
            tap(configured, configured.showing<JalbeLiaFragment>().textView("Family room"))
        }
        // The backend is down when a room's details are asked for: the dialog says so and offers a retry.
        activity = tap(activity, view(activity.showing<RoomsDialogFragment>(), "more_link"))
        val room = activity.showing<JalbeLiaRoomDetailDialogFragment>()
        assertTrue(room.texts().toString(), room.texts().containsAll(listOf("Oops, something went wrong", "Try again")))
        // Once it is back, the retry shows the room in place of the error.
        BackendServer.start(9999).use { tap(activity, room.textView("Try again")) }
        assertTrue(room.texts().toString(), "Air conditioning" in room.texts() && "Try again" !in room.texts())
    }

    @Test
    fun job8_flightSearchRunsFromItsFormToItsResults() = BackendServer.start(9999).use {
        var activity = AppStart.start("tuitdamt://book_holiday_tab?id=flight_search")
        val form = activity.showing<FlightSearchFormFragment>()
        // Searching before the form is filled in marks the missing airport and opens nothing.
        activity = tap(activity, view(form, "primary_button"))
        assertTrue(activity.showing<FlightSearchFormFragment>() === form)
        // A wrong airport is undone by Clear search, which puts the form back to its defaults.
        activity = tap(activity, view(form, "flying_from_container"))
        activity = tap(activity, activity.showing<DorveVanFragment>().textView("Manchester"))
        activity = tap(activity, view(form, "clear_button"))
        assertTrue(view(form, "flying_from_hint").isShown && !view(form, "flying_from_value").isShown)
        activity = tap(activity, view(form, "flying_from_container"))
        activity = tap(activity, activity.showing<DorveVanFragment>().textView("London Gatwick"))
        activity = tap(activity, view(form, "flying_to_container"))
        activity = tap(activity, activity.showing<DorveVanFragment>().textView("Palma de Mallorca"))
        activity = tap(activity, view(form, "dates_container"))
        val picker = activity.showing<FlightDatePickerFragment>()
        // Once the calendar shows (it loads the dates that fly): the first day that can be picked, and the day a week later.
        fun days() = views(picker.requireView()).filter { it is TextView && it.isShown && it.isEnabled && it.text.toString().toIntOrNull() != null }
        awaited { days().getOrNull(7) }
        tap(activity, days()[0])
        tap(activity, days()[7])
        // Saved, the dates show on the form (the save is not dropped when the picker closes at once).
        activity = tap(activity, view(picker, "save_selection_cta"))
        awaited { view(form, "dates_value").takeIf { it.isShown } }
        assertEquals("London Gatwick", form.text("flying_from_value"))
        assertEquals("Palma de Mallorca", form.text("flying_to_value"))
        // A busy machine takes a while to open the results.
        activity = tap(activity, view(form, "primary_button"))
        repeat(1800) { if (activity !is InAppBrowserActivity) activity = follow(activity, 1) }
        assertTrue(activity.javaClass.name, activity is InAppBrowserActivity)
        val link = activity.browserLink()
        assertTrue(link, link.contains("localhost:9999/web/flights?") && link.contains("flyingFrom%5B%5D=LGW") && link.contains("flyingTo%5B%5D=PMI"))
    }

    @Test
    fun job12_shortlistKeepsTheHolidaysAndExcursionsHearted() = BackendServer.start(9999).use {
        var activity = viewHoliday()
        val details = activity.showing<PrideVoFragment>()
        activity = tap(activity, view(details, "shortlist"))
        // The snackbar confirming the heart opens the shortlist, whose row shows the holiday's name and price and opens it again.
        activity = click(activity, "View")
        val shortlist = activity.showing<ShortlistFragment>()
        assertTrue(shortlist.texts().toString(), shortlist.texts().containsAll(listOf("Bahia Azul Family Resort", "£422.50 per person")))
        activity = tap(activity, shortlist.textView("£422.50 per person"))
        assertTrue(activity.showing<PrideVoFragment>().texts().contains("Bahia Azul Family Resort"))
        // An excursion's heart in its results adds it (the first tap), and its snackbar opens the saved excursions, whose
        // rows show their names and prices; back in the results, a second excursion's heart does the same.
        activity = AppStart.start("tuitdamt://excursions_results?cityId=ES-ALC&location=Alcudia&from_excursion_search_form=true")
        activity = composeTap(composeTap(activity, "shortlist_heart_icon_0"), "VIEW")
        awaited { texts(activity).takeIf { it.containsAll(listOf("My saved excursions", "Alcudia Bay catamaran cruise", "£69 pp")) } }
        activity.onBackPressed()
        activity = composeTap(composeTap(follow(activity), "shortlist_heart_icon_1"), "VIEW")
        awaited { texts(activity).takeIf { it.containsAll(listOf("Serra de Tramuntana and Sóller train", "£82 pp", "£69 pp")) } }
        assertEquals(2, (view(activity.showing<ShortlistFragment>(), "base_recycler_list") as RecyclerView).adapter!!.itemCount)
    }

    /** Taps the Compose node showing [label] (its text, or its test tag) in [activity] as a finger does and follows what it opens. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeTap(activity: Activity, label: String): Activity {
        fun roots() = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        val node = awaited { roots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.TestTag) == label || n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } }
        touch(activity.window.decorView, node)
        return follow(activity)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job13_viewedHolidaysAndExcursionsShowAsRecentlyViewedOnTheirSearchForms() = BackendServer.start(9999).use {
        viewHoliday()
        val holidayForm = AppStart.start("tuitdamt://book_holiday_tab?id=holiday_search").showing<ZendeRaFormFragment>()
        assertTrue(holidayForm.texts().toString(), holidayForm.texts().contains("Bahia Azul Family Resort"))
        val results = AppStart.start("tuitdamt://excursions_results?cityId=ES-ALC&location=Alcudia&from_excursion_search_form=true")
        composeTap(results, "Alcudia Bay catamaran cruise").showing<ExcursionDetailsFragment>()
        val form = AppStart.start("tuitdamt://book_holiday_tab?id=excursion_search").showing<ExcursionSearchFragment>()
        assertTrue(form.texts().toString(), form.texts().containsAll(listOf("Recently viewed", "Alcudia Bay catamaran cruise")))
        // An excursion viewed for dates now past is dropped when the form lists them; the upcoming one stays stored.
        val past = LocalDate.now().minusDays(10).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK))
        thread { TdaApplication.roomDatabase.recentlyViewedExcursionDao().insertRecentlyViewed(
            RecentlyViewedExcursionEntity("past-trip", 0L, "Old harbour tour", null, null, past, past, "ES-ALC", null, null, null, null, null, "Alcudia", null)) }.join()
        AppStart.start("tuitdamt://book_holiday_tab?id=excursion_search").showing<ExcursionSearchFragment>()
        val again = AppStart.start("tuitdamt://book_holiday_tab?id=excursion_search").showing<ExcursionSearchFragment>()
        assertTrue(again.texts().toString(), again.texts().containsAll(listOf("Recently viewed", "Alcudia Bay catamaran cruise")) && "Old harbour tour" !in again.texts())
    }

    /**
     * In Germany, the Hotels tab's form picks a place, a week's stay and three adults and opens the
     * results page; its Book hands the booking back, and the confirmation keeps the stay.
     */
    @Test
    @OptIn(ExperimentalComposeUiApi::class)
    fun job11_hotelSearchRunsFromTheHotelsTabToItsResultsAndItsBookingComesBack() = BackendServer.start(9999).use {
        val locale = java.util.Locale.getDefault()
        var activity = AppStart.start()
        /** Account -> Country -> [country] -> Confirm, as a user changes the market. */
        fun choose(country: String) {
            activity = tapText(tapText(tapText(tapId(activity, "tabAccount"), "Country"), country), "Confirm")
        }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        fun tapCompose(label: String) {
            touch(activity.window.decorView, awaited { views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } })
            activity = follow(activity)
        }
        fun days() = views(roots(activity).first()).filter { it is TextView && it.isShown && it.isEnabled && it.text.toString().toIntOrNull() != null }
        try {
            choose("Germany")
            activity = tapText(tapId(activity, "tabSearch"), "Hotels")
            tapCompose("Destination or hotel")
            activity = tapId(activity, "search_button")
            (views(roots(activity).first()).first { it.id == com.valraren.tda.R.id.search_src_text } as TextView).text = "Alcud"
            activity = tapText(activity, "Alcudia")
            tapCompose("Choose your dates")
            touch(days()[0])
            touch(days()[7])
            activity = tapId(activity, "save_selection_cta")
            // A third adult, picked with the guests' counter.
            tapCompose("Guests")
            activity = tapId(tapId(activity, "pax_adults_add"), "done_button")
            tapCompose("SEARCH")
            repeat(600) { if (activity !is InAppBrowserActivity) activity = follow(activity, 1) }
            val browser = activity.showing<com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment>()
            val results = shadowOf(browser.webView).lastLoadedUrl
            assertTrue(results, results.contains("localhost:9999/web/hotels?") && results.contains("destinationId=ES-ALC") && results.contains("numberOfAdults=3"))
            // The page's Book hands the booking back to the app, as the booking site does.
            val page = java.net.URL(results).readText()
            assertTrue(page, page.contains("Bahia Azul Family Resort"))
            val handBack = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
            shadowOf(browser.webView).webViewClient.shouldOverrideUrlLoading(browser.webView, handBack)
            activity = follow(activity)
            val reference = Regex("bookingRef=(\\w+)").find(handBack)!!.groupValues[1]
            val confirmation = awaited { AppStart.fragments(activity).filterIsInstance<AccommodationConfirmationFragment>().firstOrNull()?.takeIf { reference in it.texts() } }
            assertTrue(confirmation.texts().toString(), "Booking confirmed" in confirmation.texts())
            val stays = CacheProvider.createCache().all.subscribeOn(Schedulers.io()).blockingGet()
            assertTrue(stays.toString(), stays.any { it.bookingReference == reference && it.hotelName == "Bahia Azul Family Resort" })
        } finally {
            // The market lives as long as the process; the class's other tests run in the UK.
            activity = AppStart.start()
            choose("United Kingdom")
            java.util.Locale.setDefault(locale)
        }
    }
}
