package com.valraren.tda.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.account.factory.AccountRepositoryFactory
import com.valraren.tda.AppStart
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The steps the trip tests share: the booking is added as the retrieve-booking screen adds it and
 * selected as the trips list selects it, then a job is opened from its tile on the trip dashboard.
 */
internal object TripSteps {

    /** Starts the app, adds the seeded booking [ref] and makes it the current one. */
    fun signIn(ref: String = "51234567", surname: String = "Smith") {
        AppStart.start()
        val booking = AccountRepositoryFactory.createRepository()
            .fetchBookingReference(mapOf("id" to ref, "surname" to surname))
            .subscribeOn(Schedulers.io()).blockingGet()
        AuthManagerImpl.updateCurrentBooking(booking as BookingIdentifier, false)
    }

    /** Opens the trip dashboard of booking [ref] and clicks the tile named [tile]. */
    fun openFromDashboard(tile: String, ref: String = "51234567", surname: String = "Smith"): Activity {
        signIn(ref, surname)
        return click(AppStart.start("tuitdamt://booking_trip_dashboard"), tile)
    }

    /** Clicks the text [label] in [start] and follows the links the click opens. */
    fun click(start: Activity, label: String): Activity {
        var activity = start
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        generateSequence(find(activity.window.decorView)) { it.parent as? View }.first { it.isClickable }.performClick()
        repeat(80) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            shadowOf(TdaApplication.instance).nextStartedActivity?.let {
                val type = Class.forName(TdaApplication.instance.packageManager.resolveActivity(it, 0)!!.activityInfo.name)
                // NavigationActivity is singleTask: a link it starts comes back to it as a new intent.
                if (type == activity.javaClass) InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, it)
                else activity = Robolectric.buildActivity(type.asSubclass(Activity::class.java), it).setup().get()
            }
            Thread.sleep(40)
        }
        return activity
    }
}
