package com.valraren.tda.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.account.factory.AccountRepositoryFactory
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.AppStart
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.auth.fragments.CustomerAccountLoginFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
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

    /** Makes the account [email] at the sign-in service and signs in with it on the app's sign-in screen. */
    fun signInAccount(email: String, password: String, first: String, last: String) {
        Gigya.getInstance(GigyaAccount::class.java).run {
            register(email, password, mapOf("profile" to mapOf("firstName" to first, "lastName" to last)), object : GigyaLoginCallback<Any>() {
                override fun onSuccess(obj: Any) = Unit
                override fun onError(error: GigyaError) = Unit
            })
            logout()
        }
        val activity = AppStart.start("tuitdamt://group_customer_account_login")
        val login = AppStart.fragments(activity).first { it is CustomerAccountLoginFragment }.requireView()
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun view(name: String) = all(login).first { it.id > 0 && it.resources.getResourceEntryName(it.id) == name }
        (view("text_field_username_or_email") as TextView).text = email
        (view("text_field_password") as TextView).text = password
        ShadowLooper.idleMainLooper()
        all(login).filterIsInstance<Button>().first { it.text.contains("logincta") }.performClick()
        repeat(80) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(25) }
        check(AuthManagerImpl.isAuthenticated()) { "not signed in as $email" }
    }

    /** Opens the trip dashboard of booking [ref] and clicks the tile named [tile]. */
    fun openFromDashboard(tile: String, ref: String = "51234567", surname: String = "Smith"): Activity {
        signIn(ref, surname)
        return click(AppStart.start("tuitdamt://booking_trip_dashboard"), tile)
    }

    /** Picks the Search hub's tab of the given [title] in [activity], as a tap on it does, and lets its page load. */
    fun pickSearchTab(activity: Activity, title: String): Activity {
        val hub = AppStart.fragments(activity).filterIsInstance<VeldeLixTabFragment>().first()
        val index = hub.viewModel.tabs.value.orEmpty().indexOfFirst { it.iconTitle == title }
        hub.requireView().findViewById<TabLayout>(R.id.holiday_search_tab)!!.getTabAt(index)!!.select()
        repeat(150) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        return activity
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
