package com.valraren.tda.jobs

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.app.JobIntentService
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.material.textfield.TextInputLayout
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
import com.valraren.tda.components.croppingtool.fragment.EditPhotoFragment
import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.components.hotel.servicelevel.fragments.ServiceLevelFragment
import com.valraren.tda.components.languagepicker.activities.LanguagePickerActivity
import com.valraren.tda.components.messages.fragments.ChatMessagesFragment
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import com.valraren.tda.data.network.fcm.TuiFcmMessagingService
import com.valraren.tda.landetec.ui.carousel.activities.CarouselAvatarActivity
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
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
    @Config(qualifiers = "w400dp-h3000dp")
    fun repsPhotoOpensFullScreen(): Unit = BackendServer.start(9999).use {
        // While the holiday runs (62345678 started three days ago) Home offers the rep's page; a tap on the rep's
        // photo shows it full screen.
        signIn("62345678", "Müller")
        val rep = click(AppStart.start("tuitdamt://home"), "Meet Eleni Markaki").showing<ServiceLevelFragment>()
        assertTrue(rep.texts().toString(), "Eleni Markaki" in rep.texts())
        touch(view(rep, "avatar"))
        settle()
        val started = shadowOf(TdaApplication.instance).nextStartedActivity
        assertEquals(CarouselAvatarActivity::class.java.name, started.component?.className)
        val images = started.getParcelableArrayListExtra<CarouselImageViewModel>("CAROUSEL_MODELS").orEmpty().map { it.imageUrl }
        assertTrue(images.toString(), images.single().orEmpty().contains("rep-H3001"))
    }

    @Test
    fun countdownWidgetShowsTheDaysToTheHoliday() = BackendServer.start(9999).use {
        signIn()
        val widgets = shadowOf(AppWidgetManager.getInstance(TdaApplication.instance))
        val id = widgets.createWidget(CountdownSmallWidget::class.java, R.layout.countdown_small_widget)
        // The seeded booking leaves in 21 days: the widget counts the days and hours left to its flight.
        val widget = widgets.getViewFor(id)
        val texts = awaited { AppStart.texts(widget).takeIf { "Your next holiday" in it } }
        assertTrue("$texts", "Your next holiday" in texts && texts.mapNotNull { it.trim().toIntOrNull() }.first() in 20..21)
        // Shown on the home screen (in a host view, in a window of its own), a finger's tap on the widget opens the app's Home.
        TdaApplication.instance.getSystemService(WindowManager::class.java)
            .addView(AppWidgetHostView(TdaApplication.instance).apply { addView(widget) }, WindowManager.LayoutParams())
        touch(awaited { widget.takeIf { it.isLaidOut } })
        val home = awaited { shadowOf(TdaApplication.instance).nextStartedActivity?.takeIf { it.dataString.orEmpty().startsWith("tuitdamt://home") } }
        screen<HighlightsFragment>(follow(Robolectric.buildActivity(NavigationActivity::class.java, home).setup().get()))
        // On holiday (62345678 left three days ago) the countdown gives way to the widget's button.
        signIn("62345678", "Müller")
        val onHoliday = awaited { AppStart.texts(widget).takeIf { "Holiday experiences" in it } }
        assertTrue("$onHoliday", onHoliday.none { it == "Days" || it.trim().toIntOrNull() != null })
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
    fun excursionVideoPlaysInItsPlayer(): Unit = BackendServer.start(9999).use {
        // A tap on the video shows the player's controls, a tap on them plays it.
        fun tap(view: View) { touch(view); settle(10) }
        fun details(id: String) = views(AppStart.start("tuitdamt://excursions_details?id=$id").window.decorView)
            .filterIsInstance<RecyclerView>().first { it.id == R.id.excursion_details_items_rv }
        fun video(list: RecyclerView) = views(list).filterIsInstance<BrightcoveExoPlayerVideoView>().firstOrNull { it.isShown }
        /** Plays the video in [list]: whether it plays (or has played to its end), and whether it has ended. */
        fun play(list: RecyclerView): Pair<() -> Boolean, () -> Boolean> {
            // The video sits below the excursion's summary.
            for (position in 0 until list.adapter!!.itemCount) { if (video(list) != null) break; list.scrollToPosition(position); settle(20) }
            // Its controls are laid over it once the Playback API has found the video (given up to 60 s).
            repeat(600) { if (video(list)!!.childCount < 2) settle(4) }
            // A short video may have played to its end before it is looked at again on a busy machine.
            var ended = false
            return video(list)!!.let { video -> video.eventEmitter.on(EventType.COMPLETED) { ended = true }
                if (!video.getChildAt(1).isShown) tap(video); tap(video); Pair({ video.isPlaying || ended }, { ended }) }
        }
        // Each excursion's video plays its own source (given up to 60 s).
        fun playing(played: () -> Boolean) = (0 until 600).any { settle(4); played() }
        assertTrue(playing(play(details("EX300")).first))
        val list = details("EX100")
        val (played, ended) = play(list)
        assertTrue(playing(played))
        // Played to its end, it plays again; scrolled away (its player let go) and back, it plays again.
        assertTrue(playing(ended))
        assertTrue(playing(play(list).first))
        val below = list.layoutManager!!.getDecoratedBottom(list.findContainingItemView(video(list)!!)!!) + 1
        list.scrollBy(0, below)
        awaited { list.takeIf { video(it) == null } }
        list.scrollBy(0, -below)
        awaited { video(list) }
        assertTrue(playing(play(list).first))
    }

    /** Taps the Compose node showing [label] in [activity] (or its clickable parent) and follows what it opens. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeTap(activity: Activity, label: String): Activity {
        fun roots() = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        val (root, node) = awaited { roots().firstNotNullOfOrNull { r -> walk(r.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }?.let { r to it } } }
        touch(root.view.rootView, node)
        return follow(activity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPhotoIsCroppedAndSavedToTheGallery(): Unit = BackendServer.start(9999).use {
        AppStart.start()
        // A photo picked from the gallery: the edit screen gets its uri and the crop the form asks for.
        val photo = File(TdaApplication.instance.cacheDir, "photo.png")
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo)
        val edit = AppStart.start("tuitdamt://cropping_tool_edit_photo?edit_photo_image_uri=" + Uri.encode(Uri.fromFile(photo).toString()) +
            "&edit_photo_crop_type=CropCircle")
        edit.showing<EditPhotoFragment>()
        val after = composeTap(edit, "Save")
        settle()
        // The cropped photo is saved to the gallery as a JPEG, and the edit screen closes.
        val saved = shadowOf(TdaApplication.instance.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue((after as FragmentActivity).supportFragmentManager.fragments.none { it is EditPhotoFragment })
    }

    @Test
    fun holidayFormPickersSetTheirValues(): Unit = BackendServer.start(9999).use {
        val form = AppStart.start("tuitdamt://holiday_search")
        fun tap(id: Int) = tapView(form) { it.id == id }
        fun value(id: Int) = (views(form.window.decorView).first { it.id == id && it.isShown } as TextView).text.toString()
        // The date picker: a day of the calendar is the departure date.
        tap(R.id.holiday_date_container)
        tapText(form, "28")
        assertEquals(LocalDate.now().plusMonths(if (LocalDate.now().dayOfMonth >= 28) 1 else 0).withDayOfMonth(28)
            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), value(R.id.holiday_date_value))
        // The passengers picker: one adult more.
        listOf(R.id.holiday_search_form_passengers, R.id.pax_adults_add, R.id.done_button).forEach(::tap)
        assertEquals("3 Adults", value(R.id.passengers_value))
        // The duration's options open from its field's arrow; the third is 14 nights.
        val duration = views(form.window.decorView).first { it.id == R.id.duration_auto_complete_text_view } as AutoCompleteTextView
        views(generateSequence<View>(duration) { it.parent as? View }.first { it is TextInputLayout }).first { it.id == R.id.text_input_end_icon }.performClick()
        settle(20)
        assertTrue(duration.isPopupShowing)
        duration.listSelection = 2
        duration.performCompletion()
        settle()
        assertEquals("14 nights", value(R.id.duration_value))
    }

    @Test
    fun offlineBannerShowsWithTheNetworkOff() = BackendServer.start(9999).use {
        // A screen of the app's tabs and a screen of its own: each shows the banner once the network goes.
        val saved = AppStart.start("tuitdamt://shortlist")
        val app = TdaApplication.instance
        val picker = Robolectric.buildActivity(LanguagePickerActivity::class.java, Intent(app, LanguagePickerActivity::class.java)).setup().get()
        settle(40)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle(150)
        for (screen in listOf(saved, picker)) {
            assertEquals(listOf("No internet connection", "Please check your connection and try again."),
                texts(screen).filter { it.startsWith("No internet") || it.startsWith("Please check") }.sorted())
        }
    }
}
