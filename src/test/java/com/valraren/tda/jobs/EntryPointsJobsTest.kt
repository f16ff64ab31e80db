package com.valraren.tda.jobs

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.checklist.fragments.list.ChecklistFragment
import com.valraren.tda.components.checklist.service.SendNotificationService
import com.valraren.tda.components.languagepicker.activities.LanguagePickerActivity
import com.valraren.tda.components.messages.fragments.ChatMessagesFragment
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import com.valraren.tda.data.network.fcm.TuiFcmMessagingService
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.stub.backend.BackendServer
import com.valraren.tda.widgets.countdown.widget.CountdownSmallWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.LocalDate
import kotlin.concurrent.thread

/** The app's other entry points, each as Android delivers it, then what the user sees. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class EntryPointsJobsTest {

    /** A tapped dynamic link starts the app with the link's data, as Firebase hands it over. */
    private fun dynamicLink(deepLink: String): NavigationActivity {
        val shortLink = "https://tuitdamt.page.link/share"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(shortLink)).setClass(TdaApplication.instance, NavigationActivity::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(shortLink, deepLink, 0, System.currentTimeMillis(), Bundle(), null),
            intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
    }

    @Test
    fun dynamicLinkOpensItsScreenInTheApp() = BackendServer.start(9999).use {
        AppStart.start()
        follow(dynamicLink("http://localhost:9999/v1/tuitdamt/book_holiday_tab")).showing<VeldeLixTabFragment>()
        follow(dynamicLink("http://localhost:9999/v1/tuitdamt/retrieve_booking")).showing<RetrieveBookingFragment>()
        // A link for another app's market is not one of this app's screens: it is opened outside the app.
        dynamicLink("http://localhost:9999/v1/tuidemt/retrieve_booking")
        settle(40)
        val started = generateSequence { shadowOf(TdaApplication.instance).nextStartedActivity }.toList()
        assertTrue("$started", started.any { it.data.toString() == "http://localhost:9999/v1/tuidemt/retrieve_booking" })
    }

    @Test
    fun checklistReminderShowsItsNotificationThatOpensTheChecklist(): Unit = BackendServer.start(9999).use {
        signIn()
        val app = TdaApplication.instance
        // After a restart the reminders are set again; the first one's alarm goes off.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        settle()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.first().operation!!
        alarm.send()
        settle()
        assertTrue(app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.any { it.service.className == SendNotificationService::class.java.name })
        // The job scheduler runs the enqueued work on a worker thread.
        val service = Robolectric.buildService(SendNotificationService::class.java).create().get()
        val handleWork = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        thread { handleWork.invoke(service, shadowOf(alarm).savedIntent) }.join()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Travel checklist", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        follow(Robolectric.buildActivity(NavigationActivity::class.java, tap).setup().get()).showing<ChecklistFragment>()
    }

    @Test
    fun pushMessageShowsItsNotificationThatOpensTheMessages(): Unit = BackendServer.start(9999).use {
        signIn()
        val app = TdaApplication.instance
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234567890").putExtra("google.message_id", "m1")
            .putExtra("bookingNo", "51234567").putExtra("payload", """{"android":{"title":"Your transfer","alert":"Pickup at 10:00"}}""")
        Robolectric.buildService(TuiFcmMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push.extras))
        settle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Pickup at 10:00", notification.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntent
        follow(Robolectric.buildActivity(NavigationActivity::class.java, tap).setup().get()).showing<ChatMessagesFragment>()
    }

    @Test
    fun newPushTokenRegistersTheDeviceForTheCurrentBooking(): Unit = BackendServer.start(9999).use { backend ->
        // Messages from the guide come while the holiday runs: the seeded booking 62345678 started three days ago.
        signIn("62345678", "Müller")
        // Firebase keeps the token it was handed in its store, then tells the app's service.
        val app = TdaApplication.instance
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, app)!!
        val sender = Class.forName("com.google.firebase.messaging.Metadata").getDeclaredMethod("getDefaultSenderId", FirebaseApp::class.java)
            .apply { isAccessible = true }.invoke(null, FirebaseApp.getInstance())
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(store, "", sender, "token-1", app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString())
        Robolectric.buildService(TuiFcmMessagingService::class.java).create().get().onNewToken("token-1")
        settle()
        val devices = backend.stored<Map<String, Set<String>>>("devices")
        assertEquals("$devices", setOf("token-1"), devices["62345678"])
    }

    @Test
    fun holidayAndExcursionShareALinkTheBackendMade(): Unit = BackendServer.start(9999).use { backend ->
        // The share button hands the share sheet a text with the backend's link to what is shared.
        fun share(activity: Activity, button: String): String {
            views(activity.window.decorView).first { it.id > 0 && it.isShown && it.resources.getResourceEntryName(it.id) == button }.performClick()
            settle()
            val chooser = shadowOf(TdaApplication.instance).nextStartedActivity
            return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        }
        val holiday = click(AppStart.start("tuitdamt://holiday_result?from%5B%5D=LGW&to%5B%5D=ES-MAJ&toNames%5B%5D=Majorca" +
            "&departureDate=${LocalDate.now().plusDays(30)}&flexible=0&duration=7&numberOfAdults=2&numberOfChildren=0"), "Bahia Azul Family Resort")
        val holidayText = share(holiday, "share")
        val excursionText = share(AppStart.start("tuitdamt://excursions_details?id=EX300"), "header_share")
        val links = backend.stored<Map<String, String>>("shortUrls")
        fun target(text: String) = links.getValue(text.substringAfterLast("localhost:9999/"))
        assertTrue(holidayText, holidayText.startsWith("Take a look at this holiday: Bahia Azul Family Resort") && "package=H1001" in target(holidayText))
        assertTrue(excursionText, excursionText.startsWith("Take a look at this excursion: Knossos Palace") && "EX300" in target(excursionText))
    }

    @Test
    fun countdownWidgetShowsTheDaysToTheHoliday() = BackendServer.start(9999).use {
        signIn()
        val widgets = shadowOf(AppWidgetManager.getInstance(TdaApplication.instance))
        val id = widgets.createWidget(CountdownSmallWidget::class.java, R.layout.countdown_small_widget)
        settle()
        // The seeded booking leaves in 21 days: the widget counts the days and hours left to its flight.
        val texts = AppStart.texts(widgets.getViewFor(id))
        assertTrue("$texts", "Your next holiday" in texts && texts.mapNotNull { it.trim().toIntOrNull() }.first() in 20..21)
    }

    @Test
    fun shortcutsOpenTheirScreens(): Unit = BackendServer.start(9999).use {
        AppStart.start()
        val app = TdaApplication.instance
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.associateBy { it.id }
        // Without a booking the itinerary is not offered.
        assertEquals(setOf("SEARCH", "HIGHLIGHTS", "TRIPS_DASHBOARD"), shortcuts.keys)
        // A shortcut starts the app's link in a new task.
        fun open(id: String) = follow(Robolectric.buildActivity(NavigationActivity::class.java,
            Intent(shortcuts.getValue(id).intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get())
        open("SEARCH").showing<VeldeLixTabFragment>()
        // My holiday opens the Trips tab, as a tap on the tab does.
        val trips = open("TRIPS_DASHBOARD") as NavigationActivity
        assertEquals(R.id.tabTrips, trips.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun offlineBannerShowsWithTheNetworkOff() = BackendServer.start(9999).use {
        AppStart.start()
        val app = TdaApplication.instance
        val picker = Robolectric.buildActivity(LanguagePickerActivity::class.java, Intent(app, LanguagePickerActivity::class.java)).setup().get()
        settle(40)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle(150)
        assertEquals(listOf("No internet connection", "Please check your connection and try again."),
            texts(picker).filter { it.startsWith("No internet") || it.startsWith("Please check") }.sorted())
    }
}
