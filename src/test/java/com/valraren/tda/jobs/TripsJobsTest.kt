package com.valraren.tda.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valraren.tda.AppStart
import com.valraren.tda.R
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.fragments.AccountFragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaFragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaOnboardingFragment
import com.valraren.tda.components.hotel.fragments.HeaderTabsFragment
import com.valraren.tda.components.hotel.fragments.HotelContactDetailsFragment
import com.valraren.tda.components.hotel.servicelevel.fragments.HotelRepVisitingHoursModalFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.solrotor.fragments.SolroTorFragment
import com.valraren.tda.components.solrotor.fragments.SolroTorFragment2
import com.valraren.tda.stub.backend.BackendServer
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Trips jobs; they run on seeded booking 51234567 (Smith, out in 3 weeks), added as the app adds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class TripsJobsTest {

    /** Adds booking 51234567 on the retrieve-booking screen as a user does ([TripSteps.signIn]); returns the trips list. */
    private fun addBooking(): Activity {
        TripSteps.signIn()
        return AppStart.start("tuitdamt://trips_tab_root")
    }

    /** Lets the app work for a while, opening the activities it starts; returns the last one. */
    private fun run(activity: Activity): Activity {
        var current = activity
        repeat(80) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            shadowOf(TdaApplication.instance).nextStartedActivity?.let { next ->
                val type = TdaApplication.instance.packageManager.resolveActivity(next, 0)!!.activityInfo.name
                @Suppress("UNCHECKED_CAST")
                current = Robolectric.buildActivity(Class.forName(type) as Class<out Activity>, next).setup().get()
            }
            Thread.sleep(30)
        }
        return current
    }

    /** Clicks the view showing [text] (or its clickable parent) and follows what the app opens. */
    private fun click(activity: Activity, text: String): Activity {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view: View? = awaited { find(activity.window.decorView) }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        return run(activity)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job20_listsRemovesAndAddsBookings() {
        BackendServer.start(9999).use { backend ->
            TripSteps.signInAccount()
            var activity = AppStart.start("tuitdamt://trips_tab_root")
            // Each booking shows as its package type; "Add another booking" opens the retrieve-booking screen.
            assertTrue(texts(activity).toString(), "Holiday" in texts(activity) && texts(activity).any { "51234567" in it })
            assertTrue(AppStart.fragments(TripSteps.click(activity, "Add another booking")).any { it is RetrieveBookingFragment })
            // The card's menu, its Remove item and the dialog's Remove: the backend drops the booking from the account.
            activity = AppStart.start("tuitdamt://trips_tab_root")
            views(activity.window.decorView).first { it.id == R.id.booking_summary_menu }.performClick()
            settle(5)
            // The menu shows in a popup window of its own; its row is tapped.
            val windows = Class.forName("android.view.WindowManagerGlobal").run {
                getDeclaredField("mViews").apply { isAccessible = true }.get(getMethod("getInstance").invoke(null)) as List<View>
            }
            windows.flatMap { views(it) }.filterIsInstance<android.widget.ListView>().last().run { performItemClick(getChildAt(0), 0, 0) }
            settle()
            views(ShadowDialog.getLatestDialog().window!!.decorView)
                .first { it is TextView && it.text.toString() == activity.getString(R.string.booking_list_remove) }.performClick()
            settle()
            val users = backend.stored<Map<String, com.fasterxml.jackson.databind.node.ObjectNode>>("users")
            assertTrue(users.toString(), users.getValue("john.smith@example.com").withArray("bookings").isEmpty)
        }
    }

    @Test
    fun job21_addsABookingByReference() {
        BackendServer.start(9999).use {
            val activity = addBooking()
            // Added, the app opens the bookings list, which shows the booking the backend found.
            assertTrue(AppStart.fragments(activity).toString(), AppStart.fragments(activity).any { it is AccountFragment })
            assertTrue(texts(activity).toString(), texts(activity).any { "51234567" in it })
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job22_showsTheTripDashboard() {
        BackendServer.start(9999).use {
            addBooking()
            // The first time, the dashboard's onboarding: its pages, then Done.
            var activity = AppStart.start("tuitdamt://booking_trip_dashboard")
            assertTrue(AppStart.fragments(activity).toString(), AppStart.fragments(activity).any { it is CydaTiaOnboardingFragment })
            repeat(3) { activity = TripSteps.click(activity, "Next") }
            TripSteps.click(activity, "Done")
            // The dashboard: the trip, the countdown and every widget the backend sends.
            activity = follow(AppStart.start("tuitdamt://booking_trip_dashboard"))
            assertTrue(AppStart.fragments(activity).any { it is CydaTiaFragment })
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Bahia Azul Family Resort", "21 days to go", "Things to do in Majorca", "Alcudia Bay catamaran cruise")))
            assertTrue(texts(activity).toString(), texts(activity).any { it.endsWith("°C in Majorca") })
        }
    }

    @Test
    fun job23_showsTheItinerary() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = click(TripSteps.dashboard(), "Itinerary")
            assertTrue(AppStart.fragments(activity).any { it is SolroTorFragment })
            assertTrue(texts(activity).toString(), texts(activity).any { "VLU2460" in it })
            // The flight's "Flight details" opens the booked product's details.
            val details = click(activity, "Flight details")
            assertTrue(AppStart.fragments(details).toString(), AppStart.fragments(details).any { it is SolroTorFragment2 })
            assertTrue(texts(details).toString(), texts(details).any { "VLU2460" in it })
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job27_showsHotelInfo() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = click(TripSteps.dashboard(), "Hotel")
            assertTrue(AppStart.fragments(activity).any { it is HeaderTabsFragment })
            // The overview: the hotel's service level with its rep and visiting times, the welcome meeting, the hotel
            // activities and the online check-in.
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Overview", "Facilities",
                "Your rep at Bahia Azul Family Resort", "Laura Vidal", "Visiting times", "Welcome meeting", "Hotel activities", "Check in online")))
            // The rep's visiting times open the rep's visiting schedule.
            assertTrue(AppStart.fragments(click(activity, "Visiting times")).any { it is HotelRepVisitingHoursModalFragment })
            // The hotel's contact details.
            val contacts = click(click(TripSteps.dashboard(), "Hotel"), "Contact details")
            assertTrue(AppStart.fragments(contacts).any { it is HotelContactDetailsFragment })
            assertTrue(texts(contacts).toString(), texts(contacts).containsAll(listOf("+34 971 000 101", "info@bahia-azul.example")))
        }
    }
}
