package com.valraren.tda.jobs

import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.pridevo.fragments.PrideVoFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFragment2
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormFragment
import com.valraren.tda.components.search.results.list.fragments.ZendeRaResultsFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The jobs of the Search tab, each run from the app's start through the link the app's route factory builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class SearchJobsTest {

    @Test
    fun searchHubShowsTheBackendsSearchTabs() = open("tuitdamt://book_holiday_tab") { activity ->
        val titles = activity.showing<VeldeLixTabFragment>().viewModel.tabs.value.orEmpty().map { it.iconTitle }
        assertTrue(titles.toString(), titles.containsAll(listOf("Holidays", "Flights", "Excursions")))
    }

    @Test
    fun holidaySearchFormGetsTheBackendsConfiguration() = open("tuitdamt://book_holiday_tab?id=holiday_search") { activity ->
        val fields = activity.showing<ZendeRaFormFragment>().formViewModel.fields.value.orEmpty().toString()
        assertTrue(fields, fields.contains("listOfDurations=[7 nights, 10 nights, 14 nights]"))
    }

    /** A results link as a deep link from outside names the search (the in-app one reads the saved form instead). */
    @Test
    fun holidayResultsListTheBackendsHotels() =
        open("tuitdamt://holiday_result?from%5B%5D=LGW&to%5B%5D=ES-MAJ&toNames%5B%5D=Majorca&departureDate=" +
            "${LocalDate.now().plusDays(30)}&flexible=0&duration=7&numberOfAdults=2&numberOfChildren=0") { activity ->
            val texts = activity.showing<ZendeRaResultsFragment>().texts()
            assertTrue(texts.toString(), texts.contains("Bahia Azul Family Resort"))
        }

    @Test
    fun flightSearchFormOpensFromTheSearchHub() = open("tuitdamt://book_holiday_tab") { activity ->
        val vm = TripSteps.pickSearchTab(activity, "Flights").showing<FlightSearchFormFragment>().flightSearchViewModel
        val config = vm.interactor.formMapper.configuration.toString()
        assertTrue(config, config.contains("localhost:9999/web/flights"))
    }

    @Test
    fun holidayDetailsShowTheBackendsHotel() {
        val date = LocalDate.now().plusDays(30)
        open("tuitdamt://holiday_details?item_type=0&packageId=H1001.LGW.$date.7.2.x&hotelId=H1001" +
            "&holiday_title=Bahia%20Azul&holiday_date=${date.toEpochDay() * 86_400_000}&holiday_number_nights=7" +
            "&holiday_pax_adult=2&holiday_pax_child=0&holiday_pax_infant=0&latitude=39.8&longitude=3.1") { activity ->
            val texts = activity.showing<PrideVoFragment>().texts()
            assertTrue(texts.toString(), texts.any { it.contains("Bahia Azul Family Resort") })
        }
    }

    @Test
    fun excursionSearchDestinationPickerFindsTheBackendsPlaces() = open("tuitdamt://excursion_search_destination_picker") { activity ->
        val picker = activity.showing<ExcursionSearchFragment2>()
        picker.searchView.setQuery("Alcud", false)
        repeat(150) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val texts = picker.texts()
        assertTrue(texts.toString(), texts.contains("Alcudia"))
    }
}
