package com.valraren.tda.jobs

import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import app.search.state2.PlacesState
import com.valraren.tda.components.pridevo.fragments.PrideVoFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchViewModelFactoryProducer
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionNearbyHandler
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import com.valraren.tda.components.search.results.list.fragments.ZendeRaResultsFragment
import com.valraren.tda.components.search.results.list.request.builder.SearchResultsRequestBuilder
import com.valraren.tda.components.search.results.map.fragments.ZendeRaMapResultsFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The jobs of the Search tab, each run from the app's start through the link the app's route factory builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class SearchJobsTest {

    /** A link to one of the hub's tabs opens the hub on that tab. */
    @Test
    fun searchHubOpensOnTheLinkedTab() = open("tuitdamt://book_holiday_tab?id=excursion_search") { activity ->
        val tabs = activity.showing<VeldeLixTabFragment>().requireView().findViewById<TabLayout>(R.id.holiday_search_tab)!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title)!!.text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Holidays", "Flights", "Excursions")))
        assertEquals("Excursions", titles[tabs.selectedTabPosition])
    }

    /** A failed excursion place search ends the places' loading with no places, as the view model's own searches do. */
    @Test
    fun excursionPlaceSearchFailureShowsNoPlaces() = open("tuitdamt://book_holiday_tab?id=excursion_search") {
        val vm = ExcursionSearchViewModelFactoryProducer().create(ExcursionSearchViewModel::class.java)
        ExcursionNearbyHandler(vm, 5).accept(java.io.IOException("offline"))
        assertEquals(PlacesState.EmptyPlaces, vm.uiState.value)
    }

    /** A results link as a deep link from outside names the search; its results are sorted, filtered and mapped. */
    @Test
    fun holidayResultsAreSortedFilteredAndMapped() =
        open("tuitdamt://holiday_result?from%5B%5D=LGW&to%5B%5D=ES-MAJ&toNames%5B%5D=Majorca&departureDate=" +
            "${LocalDate.now().plusDays(30)}&flexible=0&duration=7&numberOfAdults=2&numberOfChildren=0") { start ->
            val hotels = listOf("Casco Antiguo Boutique", "Bahia Azul Family Resort")
            assertEquals("Bahia Azul Family Resort", start.showing<ZendeRaResultsFragment>().texts().first { it in hotels })
            tapText(start, "Sort")
            var texts = tapText(start, "Price (high to low)").showing<ZendeRaResultsFragment>().texts()
            assertEquals(texts.toString(), "Casco Antiguo Boutique", texts.first { it in hotels })
            // Sort shows the chosen order ticked.
            tapText(start, "Sort")
            assertTrue(roots(start).flatMap(::views).any { it is RadioButton && it.isChecked && it.text == "Price (high to low)" })
            tapText(start, "Price (high to low)")
            // No holiday is both room only and 4 stars; Clear filters brings the results back without the no-results message.
            tapText(start, "Filter")
            // The filter screen offers every section the backend sends, the last one too.
            assertTrue(roots(start).flatMap(::views).any { it is TextView && it.text.toString() == "Hotel collection" })
            tapText(start, "Room only")
            tapText(start, "4 stars")
            assertTrue("No holidays found" in tapText(start, "Show results").showing<ZendeRaResultsFragment>().texts())
            texts = tapText(start, "Clear filters").showing<ZendeRaResultsFragment>().texts()
            assertTrue(texts.toString(), "Casco Antiguo Boutique" in texts && "No holidays found" !in texts)
            tapText(start, "Filter")
            tapText(start, "Room only")
            // The filtered list, read as it is scrolled down through.
            val results = tapText(start, "Show results").showing<ZendeRaResultsFragment>()
            texts = (1..8).flatMap { results.texts().also { results.baseRecyclerList.scrollBy(0, 400); settle(2) } }
            assertTrue(texts.toString(), "Casco Antiguo Boutique" in texts && "Bahia Azul Family Resort" !in texts)
            // The map shows the filtered holidays only, each with its departure date.
            val map = tapText(start, "Map").showing<ZendeRaMapResultsFragment>()
            texts = awaited { map.texts().takeIf { "1 result" in it } }
            val departure = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US))
            assertTrue(texts.toString(), "Casco Antiguo Boutique" in texts && "Bahia Azul Family Resort" !in texts && texts.any { departure in it })
        }

    /** A last-minute results link with a field to fill hands the departure date its lookup found on to the search. */
    @Test
    fun lastMinuteResultsSearchWithTheDateItsLookupFound() =
        open("tuitdamt://holiday_result?search=last_minute&from%5B%5D=LGW&to%5B%5D=ES-MAJ&toNames%5B%5D=Majorca" +
            "&required=departureDate&flexible=0&duration=7&numberOfAdults=2&numberOfChildren=0") { start ->
            val strategy = start.showing<ZendeRaResultsFragment>().resultsViewModel.viewModelStrategy as SearchResultsRequestBuilder
            assertTrue(strategy.bundle.toString(), !strategy.bundle.getString("departureDate").isNullOrEmpty())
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
}
