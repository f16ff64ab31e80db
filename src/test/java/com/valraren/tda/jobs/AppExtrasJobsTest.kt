/*
 * Robolectric tests that each drive one feature of the app from its start against a stub backend
 * on port 9999, opened with use so the server closes when the test body ends. Each test reaches
 * its screen through a deep link, the dashboard or taps on tabs and labels, and signs in first
 * where an account is needed. It then checks the result in the backend's stored data, in the
 * account info sent back through Gigya, or in what Robolectric's shadows recorded: started
 * activities, download requests and the Wi-Fi state. Most tests run on a 400dp by 3000dp screen.
 */
package com.valraren.tda.jobs

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.net.wifi.WifiManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.fasterxml.jackson.databind.node.ObjectNode
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.fragments.SmsAssistantFragment
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.account.norbetia.fragments.ManageNorbeTiaFragment
import com.valraren.tda.components.brarenia.BrareNiaSaveWalletFragment
import com.valraren.tda.components.brarenia.views.BrareNiaEditWalletFragment
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.landetec.ui.carousel.activities.CarouselActivity
import com.valraren.tda.landetec.ui.carousel.fragments.CarouselFragment
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.pickSearchTab
import com.valraren.tda.jobs.TripSteps.signInAccount
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.GregorianCalendar

/** The app's other jobs (settings extras, account extras, wallet, photos, browser...), each run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class AppExtrasJobsTest {

    /** A photo on the device, as the camera or gallery hands it to the app. */
    private fun photo(): String = File(TdaApplication.instance.cacheDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.let { Uri.fromFile(it).toString() }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job54_travelCompanionIsAddedEditedAndDeleted() = BackendServer.start(9999).use {
        signInAccount("john.smith@example.com", "sunshine1")
        val list = AppStart.start("tuitdamt://travel_companions")
        val form = screen<AddNorbeTiaFragment>(tapText(list, "Add a travel companion"))
        form.binding.firstNameInput.setText("Emma")
        form.binding.lastNameInput.setText("Smith")
        // The date of birth is typed into the picker the field opens, in the device's short date form.
        val dob = views(form.binding.dateOfBirthView).first { it is EditText }
        // A down event followed by an up event at (1,1) makes a tap on the date field, which opens
        // the date picker.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dob.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        settle(20)
        // The header toggle switches the Material date picker from its calendar to text entry.
        tapId(list, "mtrl_picker_header_toggle")
        // The device's short date pattern, with any run of y widened to yyyy. For example, M/d/yy
        // becomes M/d/yyyy, so GregorianCalendar(1990, 2, 15) is typed as 3/15/1990, because
        // months count from 0 and 2 is March.
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toPattern().replace(Regex("y+"), "yyyy")
        (views(roots(list).first()).first { it is EditText && it.isShown } as EditText).setText(SimpleDateFormat(pattern).format(GregorianCalendar(1990, 2, 15).time))
        settle(40)
        tapId(list, "confirm_button")
        tapText(list, "Save")
        // The form closes on the list, which shows the companion the account now holds.
        awaited { texts(list).takeIf { AppStart.fragments(list).none { it is AddNorbeTiaFragment } && "Mr Emma Smith" in it } }
        // Sends accounts.getAccountInfo with profile and data, and reads info as soon as send
        // returns. If neither callback has run by then, the result is the empty string.
        fun account(): String {
            var info = ""
            Gigya.getInstance(GigyaAccount::class.java).send("accounts.getAccountInfo", mapOf("include" to "profile, data"), object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(obj: GigyaApiResponse) { info = obj.asJson() }
                override fun onError(error: GigyaError) { info = error.toString() }
            })
            return info
        }
        // Each call to account() is a fresh request. The date of birth is stored in ISO form,
        // 1990-03-15, whatever form was typed.
        assertTrue(account(), account().contains("Emma") && account().contains("1990-03-15"))
        // Its card opens it to manage: edited, the account holds the new name; deleted, the account holds it no more.
        screen<ManageNorbeTiaFragment>(tapText(list, "Mr Emma Smith"))
        screen<AddNorbeTiaFragment>(tapText(list, "EDIT")).binding.firstNameInput.setText("Emily")
        tapText(list, "Save")
        // The edit must replace the name and keep the date of birth.
        assertTrue(account(), account().contains("Emily") && !account().contains("Emma") && account().contains("1990-03-15"))
        // The same label is tapped twice, and only after both taps is Emily expected to be gone.
        tapText(list, "Delete travel companion")
        tapText(list, "Delete travel companion")
        assertTrue(account(), !account().contains("Emily"))
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job55_smsAssistantSavesTheNumberToTheProfile() = BackendServer.start(9999).use { backend ->
        // A German account: her number is +49 15112345678, and she takes the newsletter.
        val details = tapText(tapId(signInAccount("anna.mueller@example.com", "holiday123"), "tabAccount"), "My details")
        val screen = tapText(details, "SMS assistant")
        // The fragment must show the number already stored for this account.
        val sms = screen.showing<SmsAssistantFragment>()
        assertTrue(sms.texts().toString(), "+49 15112345678" in sms.texts())
        // Her country code is picked from the field's drop-down, her new number typed, the box ticked.
        touch(sms.contentBinding.smsAssistantCountry)
        settle(20)
        // The drop-down entry is picked, not the country field itself, which also shows +49.
        touch(awaited { windowViews().firstOrNull { it is TextView && it.isShown && it.text.toString() == "+49" && it !== sms.contentBinding.smsAssistantCountry } })
        sms.phoneInput.setText("15112345679")
        touch(sms.contentBinding.checkbox)
        settle(40)
        tapView(screen) { it === sms.submitButton }
        // The backend's users map is keyed by email.
        val user = backend.stored<Map<String, ObjectNode>>("users").getValue("anna.mueller@example.com")
        // The stored country code has no plus sign: +49 is kept as 49.
        assertTrue(user.toString(), user.path("phoneCode").asText() == "49" && user.path("phone").asText() == "15112345679" && user.path("newsletter").asBoolean())
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job56_documentIsSavedToTheTravelSafetyWallet() = BackendServer.start(9999).use {
        val wallet = tapText(tapText(tapId(AppStart.start(), "tabAccount"), "Travel wallet"), "Upload document")
        // The device's photo picker (no app here to follow) hands back the photo chosen.
        touch(awaited { roots(wallet).flatMap(::views).firstOrNull { it.isShown && it is TextView && it.text == "Choose a photo" } })
        settle()
        // The picker request is taken from the for-result queue. The plain started-activity queue
        // is read once as well, so it does not still hold the picker.
        val picker = shadowOf(wallet).nextStartedActivityForResult.also { shadowOf(wallet).nextStartedActivity }
        // The file uri from photo() is turned back into a path and wrapped as a content uri under
        // the com.valraren.tda.provider authority.
        val photo = FileProvider.getUriForFile(TdaApplication.instance, "com.valraren.tda.provider", File(Uri.parse(photo()).path!!))
        // RESULT_OK with the content uri is delivered as the picker's answer to the same intent.
        shadowOf(wallet).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        val save = follow(wallet).showing<BrareNiaSaveWalletFragment>()
        save.documentTitleView.text = "Passport"
        save.documentDescriptionView.text = "Anna's passport"
        tapText(wallet, "Save")
        // The form closes on the wallet, which lists the document with its notes in sight; its Edit opens it with what was saved.
        awaited { texts(wallet).takeIf { AppStart.fragments(wallet).none { it is BrareNiaSaveWalletFragment } && "Passport" in it } }
        // getGlobalVisibleRect returns true only if part of the view is on screen, so the
        // description must be visible, not just present.
        assertTrue(texts(wallet).toString(), views(wallet.window.decorView).any { it is TextView && it.text == "Anna's passport" && it.getGlobalVisibleRect(Rect()) })
        val edit = screen<BrareNiaEditWalletFragment>(tapText(tapId(wallet, "wallet_safety_item_menu_cta"), "Edit"))
        assertTrue(edit.texts().toString(), edit.documentTitleView.text.toString() == "Passport" && edit.documentDescriptionView.text.toString() == "Anna's passport")
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job48_inFlightEntertainmentSeesTheOnboardWifi() = BackendServer.start(9999).use {
        // On board, the device is on the plane's Wi-Fi network (whose name Android gives in quotes); the app may
        // see it, as location is allowed.
        shadowOf(TdaApplication.instance).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        val wifi = TdaApplication.instance.getSystemService(WifiManager::class.java)
        // The connection info now reports the SSID ValrarenSky.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("ValrarenSky") })
        val page = tapText(tapId(AppStart.start(), "tabAccount"), "In-flight entertainment")
        awaited { texts(page).takeIf { "You're connected" in it } }
        // The block ends with Unit, so the test returns Unit rather than the awaited texts.
        Unit
    }

    @Test
    fun job62_inAppBrowserOpensTheBackendsPage() = BackendServer.start(9999).use {
        val activity = click(pickSearchTab(AppStart.start("tuitdamt://book_holiday_tab"), "More"), "Car hire")
        val browser = activity.showing<InAppBrowserFragment>()
        settle()
        // lastLoadedUrl may be null. orEmpty keeps the assertion message a plain string.
        val loaded = shadowOf(browser.webView).lastLoadedUrl.orEmpty()
        assertTrue(loaded, loaded.contains("/web/car-hire"))
        // The browser's own toolbar, with no action bar above it.
        assertTrue((browser.requireActivity() as androidx.appcompat.app.AppCompatActivity).supportActionBar == null)
        // A mail link the page offers opens the device's mail app; a file it offers is downloaded.
        val mail = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:help@example.com"))
        // A mail activity is registered for the mailto intent so that it resolves to an app.
        shadowOf(TdaApplication.instance.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" }
        })
        // The browser's WebViewClient is called directly, as if the page had followed the mail
        // link.
        shadowOf(browser.webView).webViewClient.shouldOverrideUrlLoading(browser.webView, "mailto:help@example.com")
        settle(20)
        val started = shadowOf(browser.requireActivity()).nextStartedActivity
        assertTrue("$started", started?.data.toString() == "mailto:help@example.com")
        // The download listener gets the file's URL, a user agent of UA, an attachment content
        // disposition, a PDF MIME type and a length of 1234.
        shadowOf(browser.webView).downloadListener.onDownloadStart("http://localhost:9999/documents/51234567/car.pdf", "UA",
            "attachment; filename=car.pdf", "application/pdf", 1234)
        val manager = TdaApplication.instance.getSystemService(DownloadManager::class.java)
        // Request 0 is the first download queued. Its destination must end in Download/car.pdf,
        // the name given by the content disposition.
        val request = shadowOf(shadowOf(manager).getRequest(0))
        assertTrue("${request.destination}", request.uri.toString().endsWith("car.pdf") && request.destination.toString().endsWith("Download/car.pdf"))
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job63_hotelPhotoOpensFullScreen() = BackendServer.start(9999).use {
        val hotel = openFromDashboard("Hotel")
        hotel.showing<CarouselFragment>()
        // The photo showing, tapped, opens the gallery full screen.
        val galleryActivity = tapView(hotel) { (it.id ushr 24) in 1..0x7f && it.resources.getResourceEntryName(it.id) == "carousel_image" && it.getGlobalVisibleRect(Rect()) }
        assertTrue("$galleryActivity", galleryActivity is CarouselActivity)
        val gallery = galleryActivity.showing<CarouselFragment>()
        // The gallery's images come from the CAROUSEL_MODELS list in the fragment's arguments. A
        // missing list counts as empty.
        val images = gallery.requireArguments().getParcelableArrayList<CarouselImageViewModel>("CAROUSEL_MODELS").orEmpty().map { it.imageUrl }
        assertTrue(images.toString(), images.any { it.orEmpty().contains("bahia-azul-pool") })
        // Its close button, touched, closes the gallery.
        touch(view(gallery, "iv_exit"))
        settle()
        // isFinishing is true once the close button has called finish on the gallery activity.
        assertTrue(galleryActivity.isFinishing)
    }
}
