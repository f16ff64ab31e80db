package com.valraren.tda.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import com.valraren.tda.stub.backend.BackendServer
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
        val login = AppStart.fragments(activity).first { it is CustomerAccountLoginFragment }
        (view(login, "text_field_username_or_email") as TextView).text = email
        (view(login, "text_field_password") as TextView).text = password
        ShadowLooper.idleMainLooper()
        views(login.requireView()).filterIsInstance<Button>().first { it.text.contains("logincta") }.performClick()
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

    /** Clicks the text [label] in [activity] and follows the links the click opens. */
    fun click(activity: Activity, label: String): Activity {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        generateSequence(find(activity.window.decorView)) { it.parent as? View }.first { it.isClickable }.performClick()
        return follow(activity)
    }
}

// Helpers the job tests share: what shows on screen, the views by their R.id names, letting the app run, and the
// stand-in backend's store.

/** Lets the app work for a while, following the links it opens (NavigationActivity is singleTask: a link it starts
 * comes back to it as a new intent); returns the activity showing at the end. */
internal fun follow(start: Activity, rounds: Int = 80): Activity {
    var activity = start
    repeat(rounds) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        shadowOf(TdaApplication.instance).nextStartedActivity?.let {
            val type = Class.forName(TdaApplication.instance.packageManager.resolveActivity(it, 0)!!.activityInfo.name)
            if (type == activity.javaClass) InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, it)
            else activity = Robolectric.buildActivity(type.asSubclass(Activity::class.java), it).setup().get()
        }
        Thread.sleep(40)
    }
    return activity
}

/** Starts the stand-in backend and the app, opens [link] and runs [check] on the activity showing it. */
internal fun <T> open(link: String, check: (Activity) -> T): T = BackendServer.start(9999).use { check(AppStart.start(link)) }

internal inline fun <reified F : Fragment> Activity.showing(): F =
    AppStart.fragments(this).filterIsInstance<F>().firstOrNull()
        ?: throw AssertionError("${F::class.simpleName} not showing: ${AppStart.fragments(this)}")

internal inline fun <reified F : Fragment> shown(activity: Activity): F = activity.showing()

internal fun texts(activity: Activity) = AppStart.texts(activity.window.decorView)

internal fun Fragment.texts() = AppStart.texts(requireView())

internal fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The view of [fragment] whose id is named [name] (the name in R.id). */
internal fun view(fragment: Fragment, name: String): View =
    views(fragment.requireView()).first { it.id > 0 && it.resources.getResourceEntryName(it.id) == name }

/** Lets the main looper and the app's background work run for a while, as the screen stays open. */
internal fun settle(rounds: Int = 80) = repeat(rounds) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(25) }

/** What the stand-in backend keeps in its store under [name] (e.g. the reports sent to it). */
@Suppress("UNCHECKED_CAST")
internal fun <T> BackendServer.Handle.stored(name: String): T {
    val store = javaClass.getDeclaredField("store").apply { isAccessible = true }.get(this)
    return store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store) as T
}
