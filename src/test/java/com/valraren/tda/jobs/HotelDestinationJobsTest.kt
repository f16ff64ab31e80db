package com.valraren.tda.jobs

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.di4.LanbeRoStore
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.alrania.fragments.content.DestinationTabsFragment
import com.valraren.tda.components.alrania.fragments.details.DestinationDetailsFragment
import com.valraren.tda.components.guides.fragments.DestinationGuidesFragment
import com.valraren.tda.components.guides.fragments.GuidesFragment
import com.valraren.tda.components.hotel.activities.LanbeRoDependencies
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoDetailFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoListFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoManageFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixGuardianChildRegisterFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixBookerRegisterFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixAddEditGuardianFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixAddEditChildFragment
import com.valraren.tda.components.croppingtool.fragment.EditPhotoFragment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.components.hotel.fragments.HeaderTabsFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInFormFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInSubmitFragment
import com.valraren.tda.components.hotel.fragments.HotelContactDetailsFragment
import com.valraren.tda.components.weather.fragments.WeatherFragment
import com.valraren.tda.dataingestion.analytics.AnalyticsTracker
import com.valraren.tda.dataingestion.analytics.TrackerRegistry
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileNotFoundException
import javax.imageio.ImageIO
import java.time.DayOfWeek
import java.time.LocalDate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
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
     * Robolectric keeps statics from test to test, each with a new app: the process-wide hotel-activities store
     * (its sign-in and userToken) is pointed at this test's app, as a fresh install has it.
     */
    private fun freshHotelActivitiesStore() =
        LanbeRoStore::class.java.getDeclaredField("context").apply { isAccessible = true }
            .set(LanbeRoDependencies.repository.store, TdaApplication.instance.applicationContext)

    /**
     * Fills in the check-in form of the guest [name] (whose name and birth date the backend fills): the first
     * nationality and document type picked, the document [number] typed, the expiry date typed in the date
     * picker's text mode; Save, then back to the guest list.
     */
    private fun checkInGuest(list: Activity, name: String, number: String, expiry: LocalDate): Activity {
        val activity = tapText(list, name)
        val form = activity.showing<HotelCheckInFormFragment>()
        // A field's input sits beside its labelled layout.
        fun field(hint: String) = views(form.requireView()).filterIsInstance<TextInputLayout>().last { it.isAttachedToWindow && it.hint.toString() == hint }
            .let { l -> views(l.parent as View).first { it is EditText && it.id > 0 && it.resources.getResourceEntryName(it.id) == "text_input_edit_text" } as EditText }
        repeat(2) { i -> views(form.requireView()).filterIsInstance<Spinner>()[i].setSelection(1); settle(40) }
        field("Document number").setText(number)
        settle(40)
        touch(field("Expiry date"))
        settle(20)
        tapId(activity, "mtrl_picker_header_toggle")
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()) as SimpleDateFormat).toPattern()
            .replace(Regex("\\s+"), "").replace(Regex("d{1,2}"), "dd").replace(Regex("M{1,2}"), "MM").replace(Regex("y{1,4}"), "yyyy")
        (views(roots(activity).first()).first { it is EditText && it.isShown } as EditText).setText(expiry.format(DateTimeFormatter.ofPattern(pattern)))
        settle(80)
        tapId(activity, "confirm_button")
        settle(20)
        tapText(activity, "Save")
        form.requireDialog().onBackPressed()
        return follow(activity, 40)
    }

    @Test
    fun job28_checksInOnline() {
        BackendServer.start(9999).use {
            TripSteps.signInAccount()
            // The hotel's check-in banner (the backend's checkInAvailability cta) opens the check-in of each guest.
            var activity = tapText(TripSteps.click(TripSteps.dashboard(), "Hotel"), "Check in online")
            activity.showing<HotelCheckInFragment>()
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Check in at Bahia Azul Family Resort", "Mr John Smith", "Send")))
            // A guest's details saved with the nationality, document and expiry left out: each is asked for.
            tapText(tapText(activity, "Mr John Smith"), "Save")
            val form = roots(activity).flatMap { AppStart.texts(it) }
            assertTrue(form.toString(), form.count { it == "Please fill in this field" } == 4)
            activity.showing<HotelCheckInFormFragment>().requireDialog().onBackPressed()
            activity = follow(activity, 40)
            // Send tapped while no guest is completed: it is off, nothing is sent and the list says each is not completed.
            activity = tapText(activity, "Send")
            activity.showing<HotelCheckInFragment>()
            assertTrue(texts(activity).toString(), texts(activity).count { it == "Not completed" } == 4 && it.stored<Map<String, JsonNode>>("checkIns").isEmpty())
            // Each guest's details, filled in again while the list does not show them completed.
            listOf("Mr John Smith", "Mrs Emma Smith", "Miss Lily Smith", "Mstr Jack Smith").forEachIndexed { i, guest ->
                repeat(2) {
                    if (texts(activity).let { t -> t[t.indexOf(guest) + 1] } != "Completed")
                        activity = checkInGuest(activity, guest, "P10${i}2345", LocalDate.now().plusYears(3L + i))
                }
            }
            settle { texts(activity).takeIf { t -> t.count { it == "Completed" } == 4 } }
            assertTrue(texts(activity).toString(), texts(activity).count { it == "Completed" } == 4)
            // Sent: the backend takes every guest's details.
            activity = tapText(activity, "Send")
            activity.showing<HotelCheckInSubmitFragment>()
            settle { texts(activity).takeIf { "Check-in details sent" in it } }
            assertTrue(texts(activity).toString(), "Check-in details sent" in texts(activity))
            val sent = it.stored<Map<String, JsonNode>>("checkIns").values.single()["guests"]
            assertTrue(sent.toString(), sent.size() == 4 && sent[1].toString().contains("P1012345"))
        }
    }

    /** The nodes of the Compose screens in [roots] (laid out first as a frame does), each with the root view of its window. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeRooted(roots: List<View>): List<Pair<View, SemanticsNode>> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return roots.flatMap(::views).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { r -> walk(r.semanticsOwner.unmergedRootSemanticsNode).map { r.view.rootView to it } }
    }

    private fun composeNodes(activity: Activity) = composeRooted(roots(activity)).map { it.second }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps with a finger the Compose node showing or described as [label] (in a clickable one) once it shows, and follows what it opens. */
    private fun composeTap(activity: Activity, label: String, last: Boolean = false): Activity {
        fun SemanticsNode.shows() = label in labels() || label in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        val (root, node) = settle {
            composeRooted(roots(activity)).filter { (_, n) -> n.shows() && generateSequence(n) { it.parent }.any { SemanticsActions.OnClick in it.config } }
                .let { if (last) it.lastOrNull() else it.firstOrNull() }
        } ?: throw AssertionError("$label not showing: ${composeNodes(activity).flatMap { it.labels() }}")
        touch(root, node)
        return follow(activity)
    }

    /** Types [text] into the Compose text field labelled [label]. */
    private fun composeType(activity: Activity, label: String, text: String) {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val field = composeNodes(activity).first { SemanticsActions.SetText in it.config && it.all().any { n -> label in n.labels() } }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(20)
    }

    @Test
    fun job29_booksAHotelActivity() {
        BackendServer.start(9999).use {
            TripSteps.signInAccount("anna.mueller@example.com", "holiday123")
            freshHotelActivitiesStore()
            // The Hotel tile, then the hotel's Hotel activities card: the week's activities, by day.
            var activity = tapText(TripSteps.click(TripSteps.dashboard(), "Hotel"), "Hotel activities")
            activity.showing<LanbeRoListFragment>()
            // Filtered to Sport, the week shows only its sport, beach volleyball (each week's; the last one is bookable).
            tapText(composeTap(activity, "Filters"), "Sport")
            activity = tapText(activity, "Show activities")
            val listed = settle { composeNodes(activity).flatMap { n -> n.labels() }.takeIf { "Beach volleyball" in it } }
            assertTrue(listed.toString(), listed != null && "Cretan cooking class" !in listed && "Kids treasure hunt" !in listed)
            activity = composeTap(activity, "Beach volleyball", last = true)
            activity.showing<LanbeRoDetailFragment>()
            // Booked for one, in the name of the guest who plays, typed into the form the backend sends, with a comment.
            activity = composeTap(activity, "Book now")
            // Sent without the name: the form asks for it.
            composeTap(activity, "Book activity")
            val asked = settle { composeNodes(activity).flatMap { n -> n.labels() }.takeIf { "Please fill in this field" in it } }
            assertTrue(composeNodes(activity).flatMap { n -> n.labels() }.toString(), asked != null)
            composeType(activity, "Name", "Lena Müller")
            composeType(activity, "Comment", "Two left-handers")
            activity = composeTap(activity, "Book activity")
            // Booked: back on the activity, the backend holds the booking in the guest's name.
            activity.showing<LanbeRoDetailFragment>()
            val booked = settle { it.stored<Map<String, ObjectNode>>("hotelUsers").values.flatMap { u -> u["bookings"] }.singleOrNull() }
            assertTrue(booked.toString(), booked!!["title"].asText() == "Beach volleyball" && booked["state"].asText() == "CONFIRMED" &&
                booked["fields"].toString().let { f -> "Lena Müller" in f && "Two left-handers" in f })
            fun labels() = composeNodes(activity).flatMap { n -> n.labels() }
            // The activity shows its booking's reference (the "booked" snackbar is sent only to a screen already listening).
            assertTrue(labels().toString(), settle { labels().takeIf { l -> booked["code"].asText() in l } } != null)
            // Managed from the hotel's My activities card: the booked activity, and its cancel (confirmed) cancels it
            // at the backend; My activities then shows it among the cancelled ones.
            activity = tapText(TripSteps.click(TripSteps.dashboard(), "Hotel"), "My activities")
            activity.showing<LanbeRoManageFragment>()
            activity = composeTap(composeTap(composeTap(activity, "Beach volleyball"), "Cancel booking"), "Yes, cancel")
            settle { booked["state"].asText().takeIf { s -> s == "CANCELLED" } }
            assertTrue(booked.toString(), booked["state"].asText() == "CANCELLED")
            activity.showing<LanbeRoManageFragment>()
        }
    }

    /**
     * The device's media store as Android keeps it: each image the app inserts is a file that the app writes and
     * reads back through the content resolver (Robolectric's own MediaStore keeps no bytes).
     */
    class MediaStoreProvider : ContentProvider() {
        private val files = mutableMapOf<Uri, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, files.size + 1L).also { files[it] = File.createTempFile("media", null, context!!.cacheDir) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri] ?: throw FileNotFoundException("$uri"), ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = if (uri in files) 1 else 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (files.remove(uri) != null) 1 else 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = null
        override fun getType(uri: Uri): String? = null
    }

    /** Taps with a finger the Compose node tagged or labelled [tag] on the screen or a popup over it. */
    private fun tapTag(activity: Activity, tag: String) {
        // The screen's windows and the popups over it (a dropdown's menu), as they show.
        fun nodes() = composeRooted(roots(activity) + Class.forName("android.view.WindowManagerGlobal").let { g ->
            (g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<*>)
                .filterIsInstance<View>().filter { it.isShown && it.javaClass.simpleName == "PopupLayout" }
        })
        val (root, node) = settle { nodes().firstOrNull { (_, n) -> n.config.getOrNull(SemanticsProperties.TestTag) == tag || tag in n.labels() } }
            ?: throw AssertionError("$tag not showing: ${composeNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }}")
        touch(root, node)
        settle(20)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job30_registersForTheKidsClub() {
        BackendServer.start(9999).use {
            val app = TdaApplication.instance
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
            TripSteps.signInAccount("anna.mueller@example.com", "holiday123")
            freshHotelActivitiesStore()
            // The kids' club page's Register now (its link tapped) opens the registration before any activity gave a hotel
            // session: the signed-in guest's own, its forms showing rather than an error.
            val page = composeTap(AppStart.start("tuitdamt://generic_content?id=kids-club"), "Register now")
            page.showing<RalraTixGuardianChildRegisterFragment>()
            assertTrue(settle { composeNodes(page).flatMap { n -> n.labels() }.takeIf { l -> "Add a child" in l } } != null)
            // The dashboard's Kids club tile lists the hotel's activities (signing in to them); a kids' club activity's
            // Book now asks for the stay first (its last day in the list: one today may have started).
            var activity = composeTap(TripSteps.click(TripSteps.dashboard(), "Kids club"), "Kids treasure hunt", last = true)
            activity.showing<LanbeRoDetailFragment>()
            activity = composeTap(activity, "Book now")
            activity.showing<RalraTixBookerRegisterFragment>()
            // Saved empty, the form asks for its three fields; then the stay's dates picked and the room number typed.
            tapTag(activity, "kids_club_booker_register_test_tag_btn_save")
            assertTrue(composeNodes(activity).count { n -> "Please fill in this field" in n.labels() } == 3)
            listOf(0 to LocalDate.now().minusDays(3), 1 to LocalDate.now().plusDays(7)).forEach { (i, day) ->
                tapTag(activity, "kids_club_booker_register_test_tag_date_input_field_$i")
                (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                    datePicker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
                    touch(getButton(DialogInterface.BUTTON_POSITIVE))
                }
                settle(20)
            }
            composeType(activity, "Room number", "312")
            tapTag(activity, "kids_club_booker_register_test_tag_btn_save")
            activity = follow(activity)
            activity.showing<RalraTixGuardianChildRegisterFragment>()
            // A parent or guardian: a photo picked from the gallery (storage allowed) and cropped, name and phone typed,
            // a signature drawn and saved.
            activity = composeTap(activity, "Add a parent or guardian")
            activity.showing<RalraTixAddEditGuardianFragment>()
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            tapTag(activity, "kids_club_guardian_photo_name_register_test_tag_add_photo")
            tapTag(activity, "Choose from gallery")
            val photo = File(app.cacheDir, "anna.png").also { f -> ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", f) }
            shadowOf(activity).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            follow(activity).showing<EditPhotoFragment>()
            activity = composeTap(activity, "Save")
            composeType(activity, "Full name", "Anna Müller")
            composeType(activity, "Phone number", "+447700900123")
            val pad = composeTap(activity, "Add signature")
            val board = roots(pad).flatMap(::views).filterIsInstance<ViewRootForTest>().first().view
            val (x, y) = board.width / 2f to board.height / 3f
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 100, y, 0))
            (1..10).forEach { i -> board.dispatchTouchEvent(MotionEvent.obtain(0, 16L * i, MotionEvent.ACTION_MOVE, x - 100 + 20 * i, y + 5 * i, 0)); settle(2) }
            board.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x + 100, y + 50, 0))
            settle(20)
            composeTap(pad, "SAVE")
            pad.onBackPressed()
            settle(40)
            tapTag(activity, "kids_club_guardian_photo_name_register_test_tag_btn_save")
            activity = follow(activity)
            // A child, saved first with nothing filled in (the form asks for its fields), then its names typed, the
            // birth date picked in the date dialog, the two questions answered from their menus and two dietary
            // needs picked in their list.
            activity = composeTap(activity, "Add a child")
            tapTag(activity, "kids_club_add_edit_child_test_tag_btn_save")
            assertTrue(composeNodes(activity).count { n -> "Please fill in this field" in n.labels() } == 5)
            composeType(activity, "First name", "Lily")
            composeType(activity, "Last name", "Müller")
            tapTag(activity, "kids_club_add_edit_child_test_tag_date_input_field_2")
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                datePicker.updateDate(2019, 4, 12)
                touch(getButton(DialogInterface.BUTTON_POSITIVE))
            }
            settle(20)
            listOf(4 to "Yes", 5 to "No").forEach { (i, answer) -> tapTag(activity, "kids_club_add_edit_child_test_tag_input_field_label_$i"); tapTag(activity, answer) }
            tapTag(activity, "kids_club_add_edit_child_test_tag_multi_select_field_6")
            // The choices' search field takes typing and narrows the list to what matches.
            composeType(activity, "Dietary needs", "nut")
            composeNodes(activity).flatMap { n -> n.labels() }.let { assertTrue("$it", "Nut free" in it && "Gluten free" !in it) }
            composeType(activity, "Dietary needs", "")
            listOf("Gluten free", "Nut free", "search_component_test_tag_btn_save").forEach { tapTag(activity, it) }
            tapTag(activity, "kids_club_add_edit_child_test_tag_btn_save")
            activity = follow(activity)
            assertTrue(composeNodes(activity).flatMap { n -> n.labels() }.containsAll(listOf("Anna Müller", "Lily Müller")))
            // The consents ticked and saved.
            listOf("responsibilities", "data_access", "data_access_children").forEach { t -> tapTag(activity, "kids_club_guardian_child_register_test_tag_${t}_checkbox") }
            tapTag(activity, "kids_club_guardian_child_register_test_tag_btn_save")
            activity = follow(activity)
            // Registered, the screen hands on to booking the activity: the backend holds the stay, the consent, the guardian
            // with photo and signature, the child, and the booked activity.
            composeType(activity, "Name", "Lily Müller")
            composeTap(activity, "Book activity")
            val booked = settle { it.stored<Map<String, ObjectNode>>("hotelUsers").values.flatMap { u -> u["bookings"] }.singleOrNull() }
            assertTrue(booked.toString(), booked!!["title"].asText() == "Kids treasure hunt" && booked["state"].asText() == "CONFIRMED" && "Lily Müller" in booked["fields"].toString())
            val club = it.stored<Map<String, ObjectNode>>("kidsClub").values.single()
            assertTrue(club["stay"].toString(), club["stay"]["roomNumber"].asText() == "312")
            val guardian = club["guardians"].single()["values"]
            assertTrue(club.toString(), club["consent"].path("responsibilities").isTextual && guardian["phone_number"].asText() == "+447700900123" &&
                guardian["photo"].asText().startsWith("data:image/jpeg;base64,") && guardian["signature"].asText().startsWith("data:image/png;base64,"))
            assertTrue(club["kids"].toString(), club["kids"].single()["values"].let { k -> k["firstName"].asText() == "Lily" && k["dateOfBirth"].asText() == "2019-05-12" && k["swim"].asText() == "yes" && k["diet"].asText() == "gluten, nuts" })
        }
    }

    @Test
    fun job31_showsTheDestinationContent() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Explore Crete", "62345678", "Müller")
            activity.showing<DestinationTabsFragment>()
            // The destination's tabs; its Explore tab first, then the Welcome tab.
            settle { texts(activity).takeIf { "What to do" in it } }
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Explore", "Welcome", "FAQ", "What to do")))
            // A place to visit opens its details (location allowed when the app first asked).
            shadowOf(TdaApplication.instance).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            tapText(activity, "Palace of Knossos").showing<DestinationDetailsFragment>()
            awaited { texts(activity).takeIf { t -> t.any { "largest Bronze Age site" in it } } }
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Culture", "Palace of Knossos", "Opening hours: 08:00-19:00", "Knossos, Heraklion")))
            activity.onBackPressed()
            val welcome = tapView(activity) { it is TextView && it.text.toString() == "Welcome" && it.parent?.javaClass?.simpleName == "TabView" }
            settle { texts(welcome).takeIf { t -> t.any { "welcome to Crete" in it } } }
            assertTrue(texts(welcome).toString(), texts(welcome).any { "welcome to Crete" in it })
        }
    }

    @Test
    fun job32_showsTheDestinationGuide() {
        BackendServer.start(9999).use {
            // The Destination tile lists the booking's guides: its country, then its region's hotel and destination guides.
            val guides = openFromDashboard("Destination", "62345678", "Müller")
            guides.showing<GuidesFragment>()
            val activity = tapText(tapText(guides, "My Crete guide"), "About my destination")
            activity.showing<DestinationGuidesFragment>()
            // A tab for the resort and one for the region; each shows its guide.
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Hersonissos", "Crete")))
            // The resort's tab first, with its guide.
            assertTrue(texts(activity).toString(), texts(activity).any { "harbour promenade of tavernas" in it })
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
            // Its header's page: today's weather at the hotel's resort; then the month's climate.
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Today", "Hersonissos, Greece", "Climate", "$month average", "Rain-free days")))
        }
    }

    /** From now on, the kinds of the failures the app reports (AnalyticsHelper.logError's "error" events, on any thread). */
    private fun reportedErrors() = java.util.Collections.synchronizedList(mutableListOf<String>()).also { errors ->
        val tracker = TrackerRegistry.tracker!!
        TrackerRegistry.tracker = object : AnalyticsTracker by tracker {
            override fun trackTealiumEvent(event: String, map: Map<String, Any?>?) {
                if (event == "error") errors += map?.get("errorType").toString()
                tracker.trackTealiumEvent(event, map)
            }
        }
    }

    @Test
    fun hotelContactDetailsOfAnUnknownBookingReportTheFailure() {
        BackendServer.start(9999).use {
            AppStart.start()
            val errors = reportedErrors()
            // A link to the contact details of a booking the backend does not know: the lookup fails, and is reported.
            AppStart.start("tuitdamt://trips_hotel_contact_details?reservationCode=99999999").showing<HotelContactDetailsFragment>()
            assertTrue(errors.toString(), settle { errors.takeIf { "NetworkErrorModel" in it } } != null)
        }
    }

    @Test
    fun hotelDetailsOfAnUnknownBookingReportTheFailure() {
        BackendServer.start(9999).use {
            AppStart.start()
            val errors = reportedErrors()
            // A link to the hotel of a booking the backend does not know: the lookup fails, and is reported.
            AppStart.start("tuitdamt://trips_hotel_details?reservationCode=99999999").showing<HeaderTabsFragment>()
            assertTrue(errors.toString(), settle { errors.takeIf { "NetworkErrorModel" in it } } != null)
        }
    }
}
