package com.valraren.tda.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import com.fasterxml.jackson.databind.node.ObjectNode
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.auth.fragments.CustomerAccountLoginFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment2
import com.valraren.tda.components.complaints.fragments.ComplaintsSummaryFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsUploadsFragment
import com.valraren.tda.components.complaints.fragments.SubmittedComplaintsFragment
import com.valraren.tda.components.importantinformation.fragments.ImportantInfoFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.stub.backend.BackendServer
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The booking information jobs: important information, making a complaint, moving added bookings into the account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class BookingInfoJobsTest {

    /** Clicks [button] (the app's buttons take clicks debounced) and follows what the app opens. */
    private fun press(activity: Activity, button: View): Activity {
        button.performClick()
        return follow(activity)
    }

    /** A photo on the device, as the gallery hands it over: a content link to it. */
    private fun photo(): Uri = File(TdaApplication.instance.cacheDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.let { FileProvider.getUriForFile(TdaApplication.instance, "com.valraren.tda.provider", it) }

    @Test
    fun job38_importantInformationShowsTheBookingsInformation() {
        BackendServer.start(9999).use {
            signIn()
            // The link openImportantInformationDetails builds for the booking's first information item.
            val activity = AppStart.start("tuitdamt://important_information_details?item_type=0&id=ACC-51234567Bahia%20Azul%20Family%20Resort&reservationCode=51234567")
            shown<ImportantInfoFragment>(activity)
            assertTrue(texts(activity).toString(), texts(activity).any { "Rooms are ready from 14:00" in it })
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job43_aComplaintReachesTheBackend() {
        BackendServer.start(9999).use { backend ->
            signIn()
            // The target of the contact screen's "Report a problem" button, as the backend sends it.
            var activity = AppStart.start("tuitdamt://complaints_selectors?bookingId=51234567")
            val details = shown<ComplaintsFragment>(activity)
            // A malformed email is refused with its message, then corrected.
            (view(details, "complaint_email_edit_text") as TextView).text = "john.smith@"
            (view(details, "complaint_phone_edit_text") as TextView).text = "07700900123"
            activity = tapView(activity) { it === details.submitButton }
            assertTrue(texts(activity).toString(), "Please enter a valid email address" in texts(activity))
            (view(details, "complaint_email_edit_text") as TextView).text = "john.smith@example.com"
            activity = tapView(activity) { it === details.submitButton }
            // The area, category, subcategory (something broken in the room) and reason the backend offers.
            val form = shown<ComplaintsFragment2>(activity)
            listOf(1, 1, 2, 1).forEachIndexed { i, item ->
                views(form.requireView()).filterIsInstance<Spinner>()[i].setSelection(item)
                follow(activity, 20)
            }
            // Saved with the room number left empty, the field says what it needs; then given, the issue is saved.
            val save = { tapView(activity) { it === views(form.requireView()).filterIsInstance<Button>().last() } }
            activity = save()
            assertTrue(texts(activity).toString(), "Please enter some details" in texts(activity))
            views(form.requireView()).filterIsInstance<EditText>().last().setText("214")
            activity = save()
            activity = tapView(activity) { it === shown<ComplaintsSummaryFragment>(activity).submitButton }
            // A photo picked from the gallery is uploaded to the backend's upload location.
            val uploads = shown<ComplaintsUploadsFragment>(activity)
            activity = tapView(activity) { it === uploads.uploadCard }
            touch(awaited { roots(activity).flatMap(::views).firstOrNull { it.isShown && it is TextView && it.text == "Choose from gallery" } })
            // The gallery is asked for a photo (no app here to follow) and hands one back.
            settle()
            val gallery = shadowOf(activity).nextStartedActivityForResult.also { shadowOf(activity).nextStartedActivity }
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(photo()))
            settle(160)
            activity = follow(tapView(activity) { it === uploads.submitButton })
            val complaints = backend.stored<List<ObjectNode>>("complaints")
            assertTrue(complaints.toString(), complaints.any { "MAINTENANCE" in it.toString() && "214" in it.toString() && "07700900123" in it.toString() && it.path("files").any { f -> f.path("key").asText() in backend.stored<Map<String, Any>>("uploads") } })
            // The photo is sent under its own name, photo.png.
            assertTrue(complaints.toString(), complaints.any { c -> c.path("files").any { it.path("name").asText().startsWith("photo") } })
            // The submitted complaint shows in the list Contact us opens.
            activity = click(AppStart.start("tuitdamt://contacts?reservationCode=51234567"), "View my complaints")
            shown<SubmittedComplaintsFragment>(activity)
            assertTrue(texts(activity).toString(), "Submitted" in texts(activity))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job51_signingInMovesTheAddedBookingIntoTheAccount() {
        BackendServer.start(9999).use { backend ->
            // A booking added by reference shows on My trips; then a sign-in moves it into the account.
            signIn("73456789", "Hansen")
            val activity = tapId(AppStart.start(), "tabTrips")
            awaited { texts(activity).takeIf { t -> t.any { "73456789" in it } } }
            val login = tapText(tapId(activity, "tabAccount"), "Sign in").showing<CustomerAccountLoginFragment>()
            (view(login, "text_field_username_or_email") as TextView).text = "john.smith@example.com"
            (view(login, "text_field_password") as TextView).text = "sunshine1"
            tapView(activity) { it is Button && it.text == "Log in" }
            val user = backend.stored<Map<String, ObjectNode>>("users").getValue("john.smith@example.com")
            assertTrue(user.toString(), user.withArray("bookings").any { it.asText() == "73456789" })
            // My trips lists the account's bookings at once: the one moved and the one it held.
            tapId(activity, "tabTrips")
            awaited { texts(activity).takeIf { t -> listOf("51234567", "73456789").all { ref -> t.any { ref in it } } } }
        }
    }
}
