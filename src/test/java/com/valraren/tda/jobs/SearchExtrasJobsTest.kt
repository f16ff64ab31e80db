package com.valraren.tda.jobs

import app.database.CacheProvider
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.accommodation.confirmation.fragments.AccommodationConfirmationFragment
import com.valraren.tda.components.pridevo.fragments.PrideVoFragment
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormFragment
import com.valraren.tda.components.search.more.fragment.SearchMoreFragment
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.fragments.ShortlistFragment
import com.valraren.tda.components.veldelix.fragments.WebSearchFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.pickSearchTab
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.stub.backend.BackendServer
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The Search tab's other jobs, each run from the app's start through the links and taps the app itself uses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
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

    /** Taps the backend's Bahia Azul holiday in the results of a Majorca search, which opens its details screen. */
    private fun viewHoliday(): PrideVoFragment = click(AppStart.start("tuitdamt://holiday_result?from%5B%5D=LGW&to%5B%5D=ES-MAJ" +
        "&toNames%5B%5D=Majorca&departureDate=${LocalDate.now().plusDays(30)}&flexible=0&duration=7&numberOfAdults=2&numberOfChildren=0"),
        "Bahia Azul Family Resort").showing()

    @Test
    fun shortlistKeepsAHolidayHeartedOnItsDetails() = BackendServer.start(9999).use {
        val details = viewHoliday()
        // The heart takes taps debounced by a second, so the clock is moved on past that.
        (details.behaviors.behaviors.first { it::class == ToolbarBehavior2::class } as ToolbarBehavior2).shortlistButton()!!.performClick()
        repeat(100) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(25) }
        val shortlist = AppStart.start("tuitdamt://shortlist?type=holidays&showTabs=false").showing<ShortlistFragment>()
        val hotels = shortlist.viewModel.shortlistItems.value.orEmpty().filterIsInstance<ShortlistHolidayItemUiModel>().map { it.holidayHotelName }
        assertTrue(hotels.toString(), hotels.contains("Bahia Azul Family Resort"))
    }

    @Test
    fun recentlyViewedHolidayShowsOnTheHolidaySearchForm() = BackendServer.start(9999).use {
        viewHoliday()
        val form = AppStart.start("tuitdamt://book_holiday_tab?id=holiday_search").showing<ZendeRaFormFragment>()
        val viewed = form.recentlyViewedViewModel.holidays.value.value.orEmpty().map { it.hotelName }
        assertTrue(viewed.toString(), viewed.contains("Bahia Azul Family Resort"))
    }

    /** A hotel booked on the web comes back as the link returnFromAccommodation builds; its confirmation keeps the stay. */
    @Test
    fun hotelBookingHandBackIsKeptByItsConfirmation() = open("tuitdamt://accommodation_confirmation?orderUuid=5d0f3c2a-41b7" +
        "&bookingRef=HTL7788&fromDate=2027-02-01&toDate=2027-02-08&hotelName=Bahia%20Azul%20Family%20Resort&env=local") { activity ->
        activity.showing<AccommodationConfirmationFragment>()
        val stays = CacheProvider.createCache().all.subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(stays.toString(), stays.any { it.bookingReference == "HTL7788" && it.hotelName == "Bahia Azul Family Resort" })
    }
}
