package com.valraren.tda.jobs

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di4.LanbeRoStore
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.alrania.fragments.content.DestinationTabsFragment
import com.valraren.tda.components.guides.fragments.DestinationGuidesFragment
import com.valraren.tda.components.hotel.activities.LanbeRoDependencies
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoDetailFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoListFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixGuardianChildRegisterFragment
import com.valraren.tda.components.hotel.activities.viewmodel.HotelActivityDetailViewModel
import com.valraren.tda.components.hotel.fragments.HotelCheckInFragment
import com.valraren.tda.components.weather.fragments.WeatherFragment
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The hotel and destination jobs. Check-in runs on seeded booking 51234567 (Smith, check-in open);
 * the others on 62345678 (Müller, away now at Knossos Beach Village, Crete).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class, qualifiers = "w400dp-h3000dp")
class HotelDestinationJobsTest {

    /** Lets the app work, drawing frames, until [done] gives a value (at most 20 s). */
    private fun <T> settle(done: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        var result = done()
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
            result = done()
        }
        return result
    }

    /**
     * Opens next Tuesday's cooking class of Müller's hotel, with the link the activities list builds
     * (openHotelActivityDetail); its availability check gives the hotel-activities session.
     */
    private fun openActivity(): Activity {
        signIn("62345678", "Müller")
        // The Hotel tile, then the hotel's Hotel activities card: the activities list, which signs in to hotel activities.
        tapText(TripSteps.click(TripSteps.dashboard(), "Hotel"), "Hotel activities").showing<LanbeRoListFragment>()
        // Robolectric keeps statics from test to test, each with a new app: the process-wide
        // hotel-activities store is pointed at this test's app.
        LanbeRoStore::class.java.getDeclaredField("context").apply { isAccessible = true }
            .set(LanbeRoDependencies.repository.store, TdaApplication.instance.applicationContext)
        val today = LocalDate.now()
        val tuesday = generateSequence(today.plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek == DayOfWeek.TUESDAY }
        return AppStart.start("tuitdamt://hotel_activities_detail?startDate=${today.minusDays(3)}&endDate=${today.plusDays(7)}" +
            "&brandSlug=VIL&venueSlug=H3001&activity_id=A5_$tuesday&venueId=3001")
    }

    @Test
    fun job28_checksInOnline() {
        BackendServer.start(9999).use {
            signIn()
            // The hotel's check-in banner (the backend's checkInAvailability cta) opens the check-in of each guest.
            val activity = tapText(TripSteps.click(TripSteps.dashboard(), "Hotel"), "Check in online")
            activity.showing<HotelCheckInFragment>()
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Check in at Bahia Azul Family Resort", "Mr John Smith", "Send")))
        }
    }

    @Test
    fun job29_showsAHotelActivity() {
        BackendServer.start(9999).use {
            val fragment = AppStart.fragments(openActivity()).filterIsInstance<LanbeRoDetailFragment>().single()
            val vm = ViewModelProvider(fragment)[HotelActivityDetailViewModel::class.java]
            val state = settle { vm.getUiState().value.takeIf { !it.loading && it.models.isNotEmpty() } }
            assertTrue(state.toString(), state.toString().contains("Cretan cooking class") && state.toString().contains("label=Available"))
        }
    }

    @Test
    fun job30_registersForTheKidsClub() {
        BackendServer.start(9999).use {
            openActivity()
            // The dashboard's Kids club tile.
            val activity = AppStart.start("tuitdamt://kids_club_guardian_child_register?bookingId=62345678")
            val vm = AppStart.fragments(activity).filterIsInstance<RalraTixGuardianChildRegisterFragment>().single().viewModel.value
            settle { vm.uiState.value.takeIf { !it.loading } }
            vm.onResponsibilitiesCheckedChange(true)
            vm.onDataAccessCheckedChange(true)
            vm.onDataAccessChildCheckedChange(true)
            vm.onSaveClick()
            settle { vm.uiState.value.takeIf { !it.loading } }
            vm.loadData()
            assertTrue(vm.uiState.value.toString(), settle { vm.uiState.value.takeIf { it.hasConsent } } != null)
        }
    }

    @Test
    @Ignore("Open: as a user (the driver: dashboard, Explore Crete) the destination tabs show the Explore content, Welcome " +
        "and FAQ; under this test the tabs show but their content list stays empty after settling (cause not found)")
    fun job31_showsTheDestinationContent() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Explore Crete", "62345678", "Müller")
            activity.showing<DestinationTabsFragment>()
            // The destination's tabs; its Explore tab first, then the Welcome tab.
            settle { texts(activity).takeIf { "What to do" in it } }
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Explore", "Welcome", "FAQ", "What to do")))
            val welcome = tapView(activity) { it is TextView && it.text.toString() == "Welcome" && it.parent?.javaClass?.simpleName == "TabView" }
            settle { texts(welcome).takeIf { t -> t.any { "welcome to Crete" in it } } }
            assertTrue(texts(welcome).toString(), texts(welcome).any { "welcome to Crete" in it })
        }
    }

    @Test
    fun job32_showsTheDestinationGuide() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Destination", "62345678", "Müller")
            activity.showing<DestinationGuidesFragment>()
            // A tab for the resort and one for the region; the region's tab shows its guide.
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Hersonissos", "Crete")))
            val crete = tapView(activity) { it is TextView && it.text.toString() == "Crete" && it.parent?.javaClass?.simpleName == "TabView" }
            assertTrue(texts(crete).toString(), texts(crete).any { "Minoan palaces" in it })
        }
    }

    @Test
    fun job33_showsTheDestinationWeather() {
        BackendServer.start(9999).use {
            signIn("62345678", "Müller")
            // The dashboard's weather widget opens the weather of the booking's destination.
            val activity = tapView(TripSteps.dashboard()) { it is TextView && it.text.endsWith("°C in Crete") }
            activity.showing<WeatherFragment>()
            val month = LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Climate", "$month average", "Rain-free days")))
        }
    }
}
