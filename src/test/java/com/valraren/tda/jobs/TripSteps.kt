package com.valraren.tda.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.AppStart
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.auth.fragments.CustomerAccountLoginFragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaOnboardingFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.stub.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * The steps the trip tests share: the booking is added as the retrieve-booking screen adds it and
 * made the current one by a link that carries it, then a job is opened from its tile on the trip dashboard.
 */
internal object TripSteps {

    /**
     * Starts the app and adds the seeded booking [ref] on the retrieve-booking screen: the reference, Find my
     * booking, then the lead surname and the departure date (the seeded one, picked in the date dialog), Find
     * my booking again.
     */
    fun signIn(ref: String = "51234567", surname: String = "Smith") {
        val activity = AppStart.start("tuitdamt://retrieve_booking")
        val form = activity.showing<RetrieveBookingFragment>()
        // The form (a screen of its own window) is scrolled down to its button, as on a small screen.
        fun find(): Activity {
            (view(form, "base_recycler_list") as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
            settle(5)
            return tapText(activity, form.getString(R.string.retrieve_bookings_cta_retrieve))
        }
        (view(form, "text_field_booking_reference") as TextView).text = ref
        find()
        (view(form, "text_field_username") as TextView).text = surname
        tapId(activity, "authentication_text_name")
        // The seeded bookings' departures (stubs/backend/data/bookings.json: @+N days).
        val departure = LocalDate.now().plusDays(mapOf("51234567" to 21L, "62345678" to -3L, "73456789" to 60L).getValue(ref))
        awaited { ShadowDialog.getShownDialogs().lastOrNull { it is DatePickerDialog && it.isShowing } as DatePickerDialog? }.run {
            datePicker.updateDate(departure.year, departure.monthValue - 1, departure.dayOfMonth)
            touch(getButton(DialogInterface.BUTTON_POSITIVE))
        }
        // Added, the app shows the bookings list with the booking (given a few more rounds on a slow start).
        check(generateSequence(find()) { follow(it) }.take(4).any { a -> texts(a).any { ref in it } }) { "booking $ref not added" }
        // A link that carries the booking makes it the current one (the app may hold another: Robolectric keeps the
        // session's statics from test to test).
        AppStart.start("tuitdamt://trips_tab_root?bookingRef=$ref")
    }

    /**
     * Signs in with the account [email] (the seeded john.smith@example.com unless given) on the app's sign-in
     * screen, typing into its fields and tapping Log in; returns the activity showing afterwards.
     */
    fun signInAccount(email: String = "john.smith@example.com", password: String = "sunshine1"): Activity {
        val activity = AppStart.start("tuitdamt://group_customer_account_login")
        val login = AppStart.fragments(activity).first { it is CustomerAccountLoginFragment }
        (view(login, "text_field_username_or_email") as TextView).text = email
        (view(login, "text_field_password") as TextView).text = password
        tapView(activity) { it is Button && it.text.toString() == login.getString(R.string.customer_account_login_logincta) }
        check(AuthManagerImpl.isAuthenticated()) { "not signed in as $email" }
        return activity
    }

    /** Opens the trip dashboard of booking [ref] and clicks the tile named [tile]. */
    fun openFromDashboard(tile: String, ref: String = "51234567", surname: String = "Smith"): Activity {
        signIn(ref, surname)
        return click(dashboard(), tile)
    }

    /** Opens the trip dashboard; the first time, its onboarding shows first and is paged through to Done. */
    fun dashboard(): Activity {
        var activity = AppStart.start("tuitdamt://booking_trip_dashboard")
        if (AppStart.fragments(activity).any { it is CydaTiaOnboardingFragment }) {
            while ("Next" in texts(activity)) activity = click(activity, "Next")
            click(activity, "Done")
            activity = AppStart.start("tuitdamt://booking_trip_dashboard")
        }
        return activity
    }

    /** Picks the Search hub's tab of the given [title] in [activity], as a tap on it does, and lets its page load. */
    fun pickSearchTab(activity: Activity, title: String): Activity {
        val hub = AppStart.fragments(activity).filterIsInstance<VeldeLixTabFragment>().first()
        val index = hub.viewModel.tabs.value.orEmpty().indexOfFirst { it.iconTitle == title }
        hub.requireView().findViewById<TabLayout>(R.id.holiday_search_tab)!!.getTabAt(index)!!.select()
        repeat(150) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        return activity
    }

    /** Taps the text [label] in [activity] and follows the links the tap opens. */
    fun click(activity: Activity, label: String): Activity = tapText(activity, label)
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

/** The screen [F] once it shows in [activity], laid out and at rest, as a user waits for it before tapping. */
internal inline fun <reified F : Fragment> screen(activity: Activity): F = awaited {
    AppStart.fragments(activity).filterIsInstance<F>().firstOrNull { f ->
        f.isResumed && f.view?.let { it.isShown && it.isLaidOut && !it.isLayoutRequested && it.animation == null } == true
    }
}

internal fun texts(activity: Activity) = AppStart.texts(activity.window.decorView)

internal fun Fragment.texts() = AppStart.texts(requireView())

internal fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The view of [fragment] whose id is named [name] (the name in R.id). */
internal fun view(fragment: Fragment, name: String): View =
    views(fragment.requireView()).first { (it.id ushr 24) in 1..0x7f && it.resources.getResourceEntryName(it.id) == name }

/** Lets the main looper and the app's background work run for a while, as the screen stays open. */
internal fun settle(rounds: Int = 80) = repeat(rounds) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(25) }

/** What [find] finds once it shows: a user waits for a screen still loading (given up to 60 s on a busy machine). */
internal fun <T : Any> awaited(find: () -> T?): T =
    (0 until 240).firstNotNullOfOrNull { find() ?: null.also { settle(10) } } ?: throw NoSuchElementException("not shown in 60 s")

/** What the stand-in backend keeps in its store under [name] (e.g. the reports sent to it). */
@Suppress("UNCHECKED_CAST")
internal fun <T> BackendServer.Handle.stored(name: String): T {
    val store = javaClass.getDeclaredField("store").apply { isAccessible = true }.get(this)
    return store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store) as T
}

// Taps as a user does, on the screen or on a dialog over it (a picker), and follows what the tap opens.
internal fun roots(activity: Activity): List<View> =
    ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + activity.window.decorView

/** The views of the windows showing, the last opened first: a drop-down's list is a window of its own. */
@Suppress("UNCHECKED_CAST")
internal fun windowViews(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
    c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>
}.reversed().flatMap(::views)

internal fun tapView(activity: Activity, match: (View) -> Boolean): Activity {
    touch(awaited { roots(activity).firstNotNullOfOrNull { root -> views(root).firstOrNull { it.isShown && match(it) } } })
    return follow(activity)
}

/** A finger's tap on the middle of [view]: a touch through its window at that point, taken by whatever shows there. */
internal fun touch(view: View) {
    // Scrolled into sight first, as a user scrolls to what they tap.
    if (view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)) settle(5)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    touchAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
}

/** A finger's tap on the Compose [node] shown in the window of [root]. */
internal fun touch(root: View, node: SemanticsNode) = node.boundsInWindow.center.let { touchAt(root, it.x, it.y) }

internal fun touchAt(root: View, x: Float, y: Float) {
    check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "($x, $y) is off the ${root.width}x${root.height} screen" }
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
}

internal fun tapText(activity: Activity, label: String) = tapView(activity) { it is TextView && it.text.toString() == label }

internal fun tapId(activity: Activity, name: String) = tapView(activity) { (it.id ushr 24) in 1..0x7f && it.resources.getResourceEntryName(it.id) == name }
