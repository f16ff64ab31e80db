package com.valraren.tda.jobs

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.widget.EditText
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
import com.valraren.tda.activities.LauncherActivity
import com.valraren.tda.components.brarenia.BrareNiaSaveWalletFragment
import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.components.onboarding.OnBoardingDialogFragment
import com.valraren.tda.landetec.ui.carousel.activities.CarouselActivity
import com.valraren.tda.landetec.ui.carousel.fragments.CarouselFragment
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.pickSearchTab
import com.valraren.tda.jobs.TripSteps.signInAccount
import com.valraren.tda.stub.backend.BackendServer
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        val form = tapText(list, "Add a travel companion").showing<AddNorbeTiaFragment>()
        form.binding.firstNameInput.setText("Emma")
        form.binding.lastNameInput.setText("Smith")
        // The date of birth is typed into the picker the field opens, in the device's short date form.
        val dob = views(form.binding.dateOfBirthView).first { it is EditText }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dob.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        settle(20)
        tapId(list, "mtrl_picker_header_toggle")
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toPattern().replace(Regex("y+"), "yyyy")
        (views(roots(list).first()).first { it is EditText && it.isShown } as EditText).setText(SimpleDateFormat(pattern).format(GregorianCalendar(1990, 2, 15).time))
        settle(40)
        tapId(list, "confirm_button")
        tapText(list, "Save")
        // The form closes on the list, which shows the companion the account now holds.
        assertTrue(texts(list).toString(), AppStart.fragments(list).none { it is AddNorbeTiaFragment } && "Mr Emma Smith" in texts(list))
        fun account(): String {
            var info = ""
            Gigya.getInstance(GigyaAccount::class.java).send("accounts.getAccountInfo", mapOf("include" to "profile, data"), object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(obj: GigyaApiResponse) { info = obj.asJson() }
                override fun onError(error: GigyaError) { info = error.toString() }
            })
            return info
        }
        assertTrue(account(), account().contains("Emma") && account().contains("1990-03-15"))
        // Its card opens it to manage: edited, the account holds the new name; deleted, the account holds it no more.
        tapText(list, "Mr Emma Smith").showing<ManageNorbeTiaFragment>()
        tapText(list, "EDIT").showing<AddNorbeTiaFragment>().binding.firstNameInput.setText("Emily")
        tapText(list, "Save")
        assertTrue(account(), account().contains("Emily") && !account().contains("Emma") && account().contains("1990-03-15"))
        tapText(list, "Delete travel companion")
        tapText(list, "Delete travel companion")
        assertTrue(account(), !account().contains("Emily"))
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job55_smsAssistantSavesTheNumberToTheProfile() = BackendServer.start(9999).use { backend ->
        signInAccount("john.smith@example.com", "sunshine1")
        val sms = AppStart.start("tuitdamt://sms_assistant?sms_assistant_phone_number=7700900123").showing<SmsAssistantFragment>()
        assertTrue(AppStart.texts(sms.requireView()).toString(), AppStart.texts(sms.requireView()).contains("7700900123"))
        sms.phoneInput.setText("7700900789")
        sms.contentBinding.checkbox.isChecked = true
        settle(40)
        sms.submitButton.performClick()
        settle()
        val user = backend.stored<Map<String, ObjectNode>>("users").getValue("john.smith@example.com")
        assertTrue(user.toString(), user.path("phone").asText() == "7700900789")
    }

    @Test
    fun job56_documentIsSavedToTheTravelSafetyWallet() = BackendServer.start(9999).use {
        val photo = photo()
        val save = AppStart.start("tuitdamt://save_travel_safety_wallet?document_uri=${Uri.encode(photo)}&document_type=PHOTO")
            .showing<BrareNiaSaveWalletFragment>()
        save.documentTitleView.text = "Passport"
        save.documentDescriptionView.text = "Anna's passport"
        save.binding.primaryButton.primaryButton.performClick()
        settle()
        val saved = TdaApplication.roomDatabase.getTdaBrareNiaWalletDao().getAll().subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(saved.toString(), saved.any { it.documentTitle == "Passport" && it.documentUri == photo })
    }

    @Test
    fun job62_inAppBrowserOpensTheBackendsPage() = BackendServer.start(9999).use {
        val activity = click(pickSearchTab(AppStart.start("tuitdamt://book_holiday_tab"), "More"), "Car hire")
        val browser = activity.showing<InAppBrowserFragment>()
        settle()
        val loaded = shadowOf(browser.webView).lastLoadedUrl.orEmpty()
        assertTrue(loaded, loaded.contains("/web/car-hire"))
        // A mail link the page offers opens the device's mail app; a file it offers is downloaded.
        val mail = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:help@example.com"))
        shadowOf(TdaApplication.instance.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" }
        })
        shadowOf(browser.webView).webViewClient.shouldOverrideUrlLoading(browser.webView, "mailto:help@example.com")
        settle(20)
        val started = shadowOf(browser.requireActivity()).nextStartedActivity
        assertTrue("$started", started?.data.toString() == "mailto:help@example.com")
        shadowOf(browser.webView).downloadListener.onDownloadStart("http://localhost:9999/documents/51234567/car.pdf", "UA",
            "attachment; filename=car.pdf", "application/pdf", 1234)
        val manager = TdaApplication.instance.getSystemService(DownloadManager::class.java)
        val request = shadowOf(shadowOf(manager).getRequest(0))
        assertTrue("${request.destination}", request.uri.toString().endsWith("car.pdf") && request.destination.toString().endsWith("Download/car.pdf"))
    }

    @Test
    fun job63_hotelPhotoOpensFullScreen() = BackendServer.start(9999).use {
        val hotel = openFromDashboard("Hotel").showing<CarouselFragment>()
        view(hotel, "carousel_image").performClick()
        settle(40)
        val started = shadowOf(TdaApplication.instance).nextStartedActivity
        val galleryActivity = Robolectric.buildActivity(CarouselActivity::class.java, started).setup().get()
        settle(20)
        val gallery = galleryActivity.showing<CarouselFragment>()
        val images = gallery.requireArguments().getParcelableArrayList<CarouselImageViewModel>("CAROUSEL_MODELS").orEmpty().map { it.imageUrl }
        assertTrue(images.toString(), images.any { it.orEmpty().contains("bahia-azul-pool") })
    }

    @Test
    fun job60_freshInstallShowsTheOnboardingBeforeHome() = BackendServer.start(9999).use {
        val launcher = AppStart.start(stopAtOnBoarding = true)
        assertTrue("${AppStart.fragments(launcher)}", AppStart.fragments(launcher).any { it is OnBoardingDialogFragment })
        // Its pages, as the fresh-install config lists them: Continue to the next, Get started into the app.
        tapText(launcher, "Continue")
        tapText(launcher, "Get started").showing<HighlightsFragment>()
        // Ended once, it does not show again.
        assertTrue(AppStart.start(stopAtOnBoarding = true) !is LauncherActivity)
    }
}
