package com.valraren.tda.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.fragments.AccountFragment
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldUiModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.cydatia.fragments.CydaTiaFragment
import com.valraren.tda.components.excursions.fragments.ExcursionDetailsFragment
import com.valraren.tda.components.excursions.fragments.pickup.PickupDetailFragment
import com.valraren.tda.components.hotel.fragments.HeaderTabsFragment
import com.valraren.tda.components.excursions.fragments.ExcursionConfigurationFragment
import com.valraren.tda.components.ratingreviews.RatingReviewsFragment
import com.valraren.tda.components.ratingreviews.RatingReviewsViewModel
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.solrotor.fragments.SolroTorFragment
import com.valraren.tda.stub.backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** Excursion and trips jobs; the trips ones run on seeded booking 51234567 (Smith, out in 3 weeks), added as the app adds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class TripsJobsTest {

    /** Adds booking 51234567 on the retrieve-booking screen: reference, Continue, surname and departure date, Continue. */
    private fun addBooking(): Activity {
        val activity = AppStart.start("tuitdamt://retrieve_booking")
        val vm = AppStart.fragments(activity).filterIsInstance<RetrieveBookingFragment>().single().viewModel
        vm.getModels().filterIsInstance<AuthEditTextUiModel>().forEach { vm.updateModel(it.copy(value = "51234567")) }
        vm.onContinueClicked()
        run(activity)
        vm.getModels().filterIsInstance<AuthEditTextUiModel>().filter { it.value == null }.forEach { vm.updateModel(it.copy(value = "Smith")) }
        vm.getModels().filterIsInstance<AuthDateFieldUiModel>().forEach { it.value = java.sql.Date.valueOf(LocalDate.now().plusDays(21)) }
        vm.onContinueClicked()
        return run(activity)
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
        var view = find(activity.window.decorView)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        return run(activity)
    }

    @Test
    fun job14_viewsAnExcursion() {
        BackendServer.start(9999).use {
            val activity = AppStart.start("tuitdamt://excursions_details?excursionId=EX100&bookingRef=51234567&id=EX100")
            assertTrue(AppStart.fragments(activity).any { it is ExcursionDetailsFragment })
            assertTrue(texts(activity).toString(), "Alcudia Bay catamaran cruise" in texts(activity))
        }
    }

    @Test
    fun job15_readsExcursionReviews() {
        BackendServer.start(9999).use {
            // The summary comes from the excursion the details screen stored; the reviews link is the one its answer carries.
            AppStart.start("tuitdamt://excursions_details?excursionId=EX100&bookingRef=51234567&id=EX100")
            val activity = AppStart.start("tuitdamt://rating_reviews?excursionId=EX100")
            val fragment = AppStart.fragments(activity).filterIsInstance<RatingReviewsFragment>().single()
            val vm = RatingReviewsFragment::class.java.getDeclaredField("viewModel\$delegate")
                .apply { isAccessible = true }.get(fragment) as Lazy<*>
            val summary = runBlocking { (vm.value as RatingReviewsViewModel).reviewSummaryFlow.first() }
            assertTrue(summary.toString(), summary.reviewStatisticsUiModel != null)
        }
    }

    @Test
    fun job16_configuresAnExcursion() {
        BackendServer.start(9999).use {
            // The link the route factory's openExcursions builds for the excursion the details screen shows.
            val activity = AppStart.start("tuitdamt://meltemex_config?excursionId=EX100&bookingRef=51234567")
            val fragment = AppStart.fragments(activity).filterIsInstance<ExcursionConfigurationFragment>().single()
            run(activity)
            val model = fragment.viewModel.configurationModel.value
            assertTrue(model.toString(), model!!.configurationItemList.toString().contains("Alcudia Bay catamaran cruise"))
        }
    }

    @Test
    fun job18_choosesAPickupPoint() {
        BackendServer.start(9999).use {
            val activity = AppStart.start("tuitdamt://excursion_pickup?excursionId=EX100&bookingRef=51234567")
            fun tabs(v: View): TabLayout? = v as? TabLayout
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }
            tabs(activity.window.decorView)!!.getTabAt(1)!!.select() // the pickup points tab
            run(activity)
            assertTrue(AppStart.fragments(activity).any { it is PickupDetailFragment })
            assertTrue(texts(activity).toString(), "Alcudia bus station" in texts(activity))
        }
    }

    @Test
    fun job20_listsMyTrips() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = AppStart.start("tuitdamt://trips_tab_root")
            assertTrue(AppStart.fragments(activity).any { it is AccountFragment })
            assertTrue(texts(activity).toString(), texts(activity).any { "51234567" in it })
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
    fun job22_showsTheTripDashboard() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = AppStart.start("tuitdamt://booking_trip_dashboard")
            assertTrue(AppStart.fragments(activity).any { it is CydaTiaFragment })
            assertTrue(texts(activity).toString(), "Bahia Azul Family Resort" in texts(activity))
        }
    }

    @Test
    fun job23_showsTheItinerary() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = click(AppStart.start("tuitdamt://booking_trip_dashboard"), "Itinerary")
            assertTrue(AppStart.fragments(activity).any { it is SolroTorFragment })
            assertTrue(texts(activity).toString(), texts(activity).any { "VLU2460" in it })
        }
    }

    @Test
    fun job27_showsHotelInfo() {
        BackendServer.start(9999).use {
            addBooking()
            val activity = click(AppStart.start("tuitdamt://booking_trip_dashboard"), "Hotel")
            assertTrue(AppStart.fragments(activity).any { it is HeaderTabsFragment })
            assertTrue(texts(activity).toString(), "Facilities" in texts(activity))
        }
    }
}
