package com.valraren.tda.jobs

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import com.fasterxml.jackson.databind.node.ObjectNode
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.fragments.SmsAssistantFragment
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.brarenia.BrareNiaSaveWalletFragment
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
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
    fun job54_travelCompanionIsAddedToTheAccount() = BackendServer.start(9999).use {
        signInAccount("john.smith@example.com", "sunshine1")
        val form = AppStart.start("tuitdamt://add_travel_companion?travel_companion_screen_id=" +
            "${R.string.customer_account_add_companion_header}&travel_companion_edit_mode=false").showing<AddNorbeTiaFragment>()
        form.binding.firstNameInput.setText("Emma")
        form.binding.lastNameInput.setText("Smith")
        form.binding.footerBinding.secondButton.performClick()
        settle()
        var info = ""
        Gigya.getInstance(GigyaAccount::class.java).send("accounts.getAccountInfo", mapOf("include" to "profile, data"), object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(obj: GigyaApiResponse) { info = obj.asJson() }
            override fun onError(error: GigyaError) { info = error.toString() }
        })
        assertTrue(info, info.contains("Emma"))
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
}
