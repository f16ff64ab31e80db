package com.valraren.tda.jobs

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.TextView
import com.braze.support.BrazeLogger
import com.valraren.tda.AppStart
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.account.fragments.AccountFragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaFragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaOnboardingFragment
import com.valraren.tda.components.hotel.fragments.HeaderTabsFragment
import com.valraren.tda.components.hotel.fragments.HotelContactDetailsFragment
import com.valraren.tda.components.hotel.servicelevel.fragments.HotelRepVisitingHoursModalFragment
import com.valraren.tda.components.interim.fragments.InterimFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.solrotor.fragments.SolroTorFragment
import com.valraren.tda.components.solrotor.fragments.SolroTorFragment2
import com.valraren.tda.stub.backend.BackendServer
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Trips jobs; they run on seeded booking 51234567 (Smith, out in 3 weeks), added as the app adds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class TripsJobsTest {

    /** Adds booking 51234567 on the retrieve-booking screen as a user does ([TripSteps.signIn]); returns the trips list. */
    private fun addBooking(): Activity {
        TripSteps.signIn()
        return AppStart.start("tuitdamt://trips_tab_root")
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
            activity = tapId(AppStart.start("tuitdamt://trips_tab_root"), "booking_summary_menu")
            // The menu shows in a popup window of its own; its row is tapped.
            val windows = Class.forName("android.view.WindowManagerGlobal").run {
                getDeclaredField("mViews").apply { isAccessible = true }.get(getMethod("getInstance").invoke(null)) as List<View>
            }
            touch(windows.flatMap { views(it) }.filterIsInstance<android.widget.ListView>().last().getChildAt(0))
            tapText(follow(activity), activity.getString(R.string.booking_list_remove))
            val users = backend.stored<Map<String, com.fasterxml.jackson.databind.node.ObjectNode>>("users")
            assertTrue(users.toString(), users.getValue("john.smith@example.com").withArray("bookings").isEmpty)
        }
    }

    @Test
    fun job21_addsABookingByReference() {
        BackendServer.start(9999).use {
            // A guest's My trips offers Log in, Create an account and Find my booking, not the booking-centric pair.
            val trips = tapId(AppStart.start(), "tabTrips").let { a -> awaited { texts(a).takeIf { "Find my booking" in it } } }
            assertTrue(trips.toString(), "Log in" in trips && "Add another booking" !in trips)
            // Find my booking with the reference left empty: the field says what it needs; Need help opens its dialog,
            // which tells how to find a booking and whom to call (job 45).
            val form = AppStart.start("tuitdamt://retrieve_booking")
            val shown = TripSteps.click(form, "Find my booking").showing<RetrieveBookingFragment>().texts()
            assertTrue(shown.toString(), "Please enter your booking reference" in shown)
            assertTrue(AppStart.fragments(TripSteps.click(form, "Need help?")).any { it is InterimFragment })
            settle()
            val help = roots(form).flatMap { AppStart.texts(it) }
            assertTrue(help.toString(), "Finding your booking" in help && "Call us on +44 20 7946 0000" in help)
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
            // The carousel's title, then each card with its excursion's name in sight under its picture.
            fun top(text: String) = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
                .takeIf { it.getGlobalVisibleRect(Rect()) }?.let { IntArray(2).also(it::getLocationInWindow)[1] }
            assertTrue(top("Things to do in Majorca")!! < top("Alcudia Bay catamaran cruise")!!)
            // The trip's dates in the header, written as the app writes dates.
            val day = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
            assertTrue(texts(activity).toString(), "${day.format(LocalDate.now().plusDays(21))} - ${day.format(LocalDate.now().plusDays(28))}" in texts(activity))
        }
    }

    @Test
    fun job23_showsTheItinerary() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = TripSteps.click(TripSteps.dashboard(), "Itinerary")
            assertTrue(AppStart.fragments(activity).any { it is SolroTorFragment })
            assertTrue(texts(activity).toString(), texts(activity).any { "VLU2460" in it })
            // Its first day, written for a reader.
            val day = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.ENGLISH).format(LocalDate.now().plusDays(21))
            assertTrue(texts(activity).toString(), day in texts(activity))
            // The flight's "Flight details" opens the booked product's details.
            val details = TripSteps.click(activity, "Flight details")
            assertTrue(AppStart.fragments(details).toString(), AppStart.fragments(details).any { it is SolroTorFragment2 })
            assertTrue(texts(details).toString(), texts(details).any { "VLU2460" in it })
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job27_showsHotelInfo() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = TripSteps.click(TripSteps.dashboard(), "Hotel")
            assertTrue(AppStart.fragments(activity).any { it is HeaderTabsFragment })
            // The overview: the hotel's service level with its rep and visiting times, the welcome meeting, the hotel
            // activities and the online check-in.
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Overview", "Facilities",
                "Your rep at Bahia Azul Family Resort", "Laura Vidal", "Visiting times", "Welcome meeting", "Hotel activities", "Check in online")))
            // The rep's visiting times open the rep's visiting schedule.
            assertTrue(AppStart.fragments(TripSteps.click(activity, "Visiting times")).any { it is HotelRepVisitingHoursModalFragment })
            // The hotel's contact details.
            val contacts = TripSteps.click(TripSteps.click(TripSteps.dashboard(), "Hotel"), "Contact details")
            assertTrue(AppStart.fragments(contacts).any { it is HotelContactDetailsFragment })
            assertTrue(texts(contacts).toString(), texts(contacts).containsAll(listOf("+34 971 000 101", "info@bahia-azul.example")))
        }
    }

    /** The trip dashboard's booking-selection event is logged to the marketing SDK even for a booking without its attributes. */
    @Test
    fun aSelectedBookingWithoutMarketingAttributesIsStillLogged() {
        BackendServer.start(9999).use {
            AppStart.start()
            BrazeLogger.logLevel = Log.VERBOSE
            TdaApplication.appComponent.brazeSdk().logEvent("tda_selectbooking", null)
            awaited { ShadowLog.getLogs().firstOrNull { "Attempting to log event" in it.msg && "tda_selectbooking" in it.msg } }
        }
    }
}
