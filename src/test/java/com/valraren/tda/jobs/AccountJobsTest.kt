package com.valraren.tda.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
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
import com.valraren.tda.components.account.accountdetails.fragments.AccountDetailsFragment
import com.valraren.tda.components.account.changeemail.fragments.ChangeEmailFragment
import com.valraren.tda.components.account.fragments.EditProfileFragment
import com.valraren.tda.components.account.fragments.EmergencyContactEditFragment
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicensesFragment
import com.valraren.tda.components.appinformation.fragments.ReportIssueFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountLoginFragment
import com.valraren.tda.components.auth.fragments.EmailVerificationFragment
import com.valraren.tda.components.auth.fragments.RegisterFragment
import com.valraren.tda.components.auth.fragments.reset.password.BaseResetPasswordFragment
import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment
import com.valraren.tda.components.preferences.fragments.PreferencesFragment
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.jobs.TripSteps.signInAccount
import com.valraren.tda.components.account.norbetia.fragments.NorbeTiaFragment
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.components.appinformation.fragments.NotificationSettingsFragment
import com.valraren.tda.components.authuser.fragments.LoginFragment
import com.valraren.tda.components.brarenia.views.BrareNiaWalletFragment
import com.valraren.tda.components.preferences.fragments.RegionPreferencesFragment
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The account tab's jobs (settings, sign-in, profile, app info, language...), each run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class AccountJobsTest {

    /** Types [values] (by R.id name) into the form of [fragment] and taps its button whose text holds [button]. */
    internal fun fill(fragment: Fragment, values: Map<String, String>, button: String) {
        // Each value is set on the TextView found by its R.id name. The main looper is idled
        // before the tap so that work posted by the text changes has run.
        values.forEach { (name, value) -> (view(fragment, name) as TextView).text = value }
        ShadowLooper.idleMainLooper()
        // Takes the first Button in the fragment's view tree whose text contains [button], so part
        // of a label is enough; first throws NoSuchElementException if none does.
        touch(views(fragment.requireView()).filterIsInstance<Button>().first { it.text.contains(button) })
        settle()
    }

    /** The signed-in account as the sign-in service answers accounts.getAccountInfo. */
    private fun accountInfo(): String {
        // Read right after send returns, so only an answer delivered by then is returned. onError
        // stores the error's text, which then shows as the failure message where callers assert on
        // this result.
        var answer = ""
        // Asks for the profile and data sections of the signed-in account, as JSON.
        Gigya.getInstance(GigyaAccount::class.java).send("accounts.getAccountInfo", mapOf("include" to "profile, data"), object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(obj: GigyaApiResponse) { answer = obj.asJson() }
            override fun onError(error: GigyaError) { answer = error.toString() }
        })
        return answer
    }

    /** Signs in on the app's sign-in screen, then opens [link] as the app opens its links; the screen it ends on. */
    private fun signedIn(email: String, password: String, link: String): Activity {
        // Signs in first, so the activity built below starts with the account signed in.
        val signedIn = signInAccount(email, password)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Resolves the link to the activity class declared for it, as the system would; !! fails
        // the test if no activity handles the link.
        val target = signedIn.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        settle()
        return activity
    }

    @Test
    fun settingsHubShowsThePreferencesTheBackendServes() {
        // use closes the backend at the end, also when an assertion fails, so the next test can
        // start it again.
        BackendServer.start(9999).use {
            val activity = AppStart.start("tuitdamt://preferences")
            shown<PreferencesFragment>(activity)
            // The first argument is the failure message: every text on screen, to show what was
            // there instead.
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("My account", "Manage your details and app settings", "Sign in", "Settings")))
        }
    }

    @Test
    fun appInformationListsTheOpenSourceLicences() {
        BackendServer.start(9999).use {
            val fragment = shown<OpenSourceLicensesFragment>(AppStart.start("tuitdamt://account_open_source_licenses"))
            val texts = AppStart.texts(fragment.requireView())
            // Only the start of an entry has to match.
            assertTrue(texts.toString(), texts.any { it.startsWith("AndroidX libraries") })
        }
    }

    @Test
    fun reportAnIssueSendsTheReportToTheBackend() {
        BackendServer.start(9999).use { backend ->
            val fragment = shown<ReportIssueFragment>(AppStart.start("tuitdamt://account_report_issue"))
            (view(fragment, "report_issue_user_name_edit_text") as TextView).text = "Anna Mueller"
            (view(fragment, "report_issue_user_email_edit_text") as TextView).text = "anna.mueller@example.com"
            (view(fragment, "report_issue_text_edit_text") as TextView).text = "The map does not open"
            touch(view(fragment, "report_issue_submit"))
            settle()
            // This is what the backend kept under "reports"; the check passes if any report's JSON
            // contains the typed text.
            val reports = backend.stored<List<ObjectNode>>("reports")
            assertTrue(reports.toString(), reports.any { it.toString().contains("The map does not open") })
        }
    }

    /** A new account waits for its email to be verified: signing in asks for it, the link of the mail signs it in. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun registerVerifyTheEmailAndSignIn() {
        BackendServer.start(9999).use {
            val activity = AppStart.start("tuitdamt://customer_account_register")
            fill(shown<RegisterFragment>(activity), mapOf("text_field_first_name" to "Jonas", "text_field_surname" to "Berg",
                "text_field_email" to "jonas.berg@example.com", "text_field_password" to "Holiday123!"), "Create account")
            // Registering alone must not sign in: the verification screen must end with the
            // address just registered while the session stays unauthenticated.
            val verify = screen<EmailVerificationFragment>(follow(activity))
            assertTrue(verify.texts().toString(), !AuthManagerImpl.isAuthenticated() && verify.texts().any { it.endsWith("jonas.berg@example.com") })
            tapText(activity, "Log in")
            fill(screen<CustomerAccountLoginFragment>(activity), mapOf("text_field_username_or_email" to "jonas.berg@example.com", "text_field_password" to "Holiday123!"), "Log in")
            // Texts are gathered from every root view, so a message in a dialog or popup window
            // counts; takeIf keeps the block null until the message is among them.
            awaited { roots(activity).flatMap { AppStart.texts(it) }.takeIf { "Please verify your email" in it } }
            assertTrue(!AuthManagerImpl.isAuthenticated())
            // The link in the mail the sign-in service sent (its stand-in writes the mail to the log), tapped.
            val link = awaited { org.robolectric.shadows.ShadowLog.getLogsForTag("GigyaMail").lastOrNull() }.msg.substringAfter("opening ")
            // Hands the mailed link to the running activity as a new intent, as opening it from a
            // mail app would.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // The Account tab must then greet the new user by first name, with the session
            // authenticated.
            val home = tapId(follow(activity), "tabAccount")
            assertTrue(texts(home).toString(), AuthManagerImpl.isAuthenticated() && texts(home).contains("Hello Jonas"))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun signInWithTheSeededAccount() {
        BackendServer.start(9999).use {
            val activity = AppStart.start("tuitdamt://group_customer_account_login")
            val fragment = shown<CustomerAccountLoginFragment>(activity)
            fill(fragment, mapOf("text_field_username_or_email" to "john.smith@example.com", "text_field_password" to "sunshine0"), "Log in")
            // A wrong password goes first: the form's error must show before the right one is
            // tried.
            awaited { fragment.texts().takeIf { "Incorrect email address or password" in it } }
            // Only the password is typed again; the address from the first attempt stays in its
            // field.
            fill(fragment, mapOf("text_field_password" to "sunshine1"), "Log in")
            // Sign-in counts as done once no CustomerAccountLoginFragment is among the fragments.
            awaited { AppStart.fragments(activity).takeIf { shown -> shown.none { it is CustomerAccountLoginFragment } } }
            tapId(activity, "tabAccount")
            assertTrue(texts(activity).toString(), texts(activity).contains("Hello John"))
            tapId(activity, "tabTrips")
            // The Trips tab must list the booking this account is seeded with.
            assertTrue(texts(activity).toString(), texts(activity).contains("Booking reference: 51234567"))
        }
    }

    /** The sign-in screen's links: forgotten password and recover account, each refusing a malformed address first. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun forgottenPasswordAndRecoverAccountAskForTheResetMail() {
        BackendServer.start(9999).use {
            // Each link is run from a fresh app start on the sign-in link, with its own address.
            for ((link, email) in listOf("Forgotten your password?" to "anna.mueller@example.com", "Find out how to access your account" to "john.smith@example.com")) {
                val activity = tapText(AppStart.start("tuitdamt://group_customer_account_login"), link)
                // single() requires exactly one reset form, whichever subclass the link opened.
                val form = AppStart.fragments(activity).filterIsInstance<BaseResetPasswordFragment<*>>().single()
                form.emailInput.setText("not-an-email")
                touch(form.submitButton)
                settle()
                // The malformed address must be refused on the form itself before a good one is
                // sent.
                assertTrue(form.texts().toString(), form.texts().contains("Please enter a valid email address"))
                form.emailInput.setText(email)
                touch(form.submitButton)
                settle()
                val shown = roots(activity).flatMap { AppStart.texts(it) }
                // The confirmation reads the same whether or not the address has an account.
                assertTrue(shown.toString(), shown.contains("If there's an account with this email address, we'll send you a link to reset your password."))
            }
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun accountDetailsShowTheProfileTheBackendHolds() {
        BackendServer.start(9999).use {
            val activity = signedIn("john.smith@example.com", "sunshine1", "tuitdamt://customer_account_edit_mydetails")
            val texts = AppStart.texts(shown<AccountDetailsFragment>(activity).requireView())
            // The phone number is matched by its ending, so whatever precedes it on the line is
            // allowed.
            assertTrue(texts.toString(), texts.containsAll(listOf("John", "Smith")) && texts.any { it.endsWith("7700900123") })
            // Edit profile: an empty first name is refused; the address typed is saved to the account.
            val edit = AppStart.start("tuitdamt://edit_profile").showing<EditProfileFragment>()
            (view(edit, "personal_details_name") as TextView).text = ""
            touch(view(edit, "edit_profile_save_button"))
            settle()
            assertTrue(edit.texts().toString(), "This field is required" in edit.texts())
            // The name is restored and an address typed. The saved city is then read back from the
            // account itself rather than from the screen.
            mapOf("personal_details_name" to "John", "profile_address_line1" to "1 High Street", "profile_address_city" to "Leeds")
                .forEach { (name, value) -> (view(edit, name) as TextView).text = value }
            touch(view(edit, "edit_profile_save_button"))
            settle()
            assertTrue(accountInfo(), accountInfo().contains("\"city\":\"Leeds\""))
        }
    }

    /** Edit profile: on a phone with a camera, the avatar's "Take a photo" asks for the camera permission. */
    @Test
    fun takingAProfilePhotoAsksForTheCamera() {
        BackendServer.start(9999).use {
            // The device reports a camera and an activity answers ACTION_IMAGE_CAPTURE, so the
            // photo choice is offered.
            val packages = shadowOf(TdaApplication.instance.packageManager)
            packages.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            packages.addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
            val activity = signedIn("john.smith@example.com", "sunshine1", "tuitdamt://edit_profile")
            // Touched without following what it opens: the system's permission dialog is no activity of the app.
            touch(awaited { roots(tapId(activity, "edit_profile_avatar_view")).flatMap(::views).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == "Take a photo" } })
            settle(20)
            // lastRequestedPermission is null when nothing was asked; orEmpty turns that case into
            // a failed assertion rather than an exception.
            assertTrue(shadowOf(activity).lastRequestedPermission?.requestedPermissions.orEmpty().contains(Manifest.permission.CAMERA))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun changeEmailSendsTheNewAddressToTheBackend() {
        BackendServer.start(9999).use { backend ->
            val fragment = shown<ChangeEmailFragment>(signedIn("john.smith@example.com", "sunshine1", "tuitdamt://change_email"))
            settle(10)
            assertTrue(fragment.changeEmailInputLayout.error == null)
            fragment.changeEmailInput.setText("not-an-email")
            settle(40)
            // A malformed address must both show an error and disable submit.
            assertTrue(fragment.changeEmailInputLayout.error != null && !fragment.submitButton.isEnabled)
            fragment.changeEmailInput.setText("john.smith@example.org")
            settle(40)
            touch(fragment.submitButton)
            settle()
            // The backend keeps users keyed by email, and getValue throws if this one is missing.
            // The change is stored as newEmail while the rest of the profile stays.
            val user = backend.stored<Map<String, ObjectNode>>("users").getValue("john.smith@example.com")
            assertTrue(user.toString(), user.path("newEmail").asText() == "john.smith@example.org" && user.path("firstName").asText() == "John")
            // The password form: a wrong current password is refused; the right one changes it (and back, as the
            // sign-in stand-in keeps its accounts for the tests after this one).
            fun change(current: String, new: String): Activity {
                // Each call starts the app afresh on the change-password link and submits one
                // pair.
                val activity = AppStart.start("tuitdamt://account_change_password")
                val password = shown<com.valraren.tda.components.account.fragments.ChangePasswordFragment>(activity)
                (view(password, "current_pass_label") as TextView).text = current
                (view(password, "new_pass_label") as TextView).text = new
                touch(password.submitButton)
                settle()
                return activity
            }
            // A wrong current password keeps the form open with its error.
            val refused = change("sunshine0", "Holiday2027")
            assertTrue(texts(refused).toString(), texts(refused).contains("Incorrect password"))
            // The password is changed and then changed back, so the account ends with the password
            // the other tests sign in with.
            for ((current, new) in listOf("sunshine1" to "Holiday2027", "Holiday2027" to "sunshine1")) {
                val changed = change(current, new)
                // Success is judged by the password form having closed.
                assertTrue(AppStart.fragments(changed).toString(), AppStart.fragments(changed).none { it is com.valraren.tda.components.account.fragments.ChangePasswordFragment })
            }
        }
    }

    @Test
    fun countryMenuListsTheMarketsToChooseFrom() {
        BackendServer.start(9999).use {
            val fragment = shown<CountryMenuDialogFragment>(AppStart.start("tuitdamt://one_app_country_menu"))
            val texts = AppStart.texts(fragment.requireView())
            // containsAll means these markets must be listed, and others may be too.
            assertTrue(texts.toString(), texts.containsAll(listOf("United Kingdom", "Belgium", "Netherlands")))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun emergencyContactIsSavedToTheAccount() {
        BackendServer.start(9999).use {
            // Signs in, opens the Account tab and taps the Emergency contact row; each step
            // returns the activity it ends on for the next step.
            val contact = tapText(tapId(signInAccount("john.smith@example.com", "sunshine1"), "tabAccount"), "Emergency contact")
            tapId(contact, "edit_profile_page")
            // Her country code is picked from the field's drop-down by finger.
            val code = view(shown<EmergencyContactEditFragment>(contact), "emergency_contact_phone_number_country_code")
            touch(code)
            settle(20)
            // The entry 49 is looked for among the views of every window, so a list shown in its
            // own popup is searched too. The field itself is excluded so it can never be the
            // match.
            touch(awaited { windowViews().firstOrNull { it is TextView && it.isShown && it.text.toString() == "49" && it !== code } })
            fill(shown<EmergencyContactEditFragment>(contact), mapOf("emergency_contact_personal_details_name" to "Mary",
                "emergency_contact_personal_details_surname" to "Smith", "emergency_contact_phone_number" to "7700900456",
                "emergency_contact_relationship" to "Sister"), "Save")
            val info = accountInfo()
            // The account JSON must hold the contact's first name, relationship and the picked
            // country code.
            assertTrue(info, info.contains("\"emergencyContact\":{\"firstName\":\"Mary\"") && info.contains("\"relationship\":\"Sister\"") && info.contains("\"phoneCountryCode\":\"49\""))
            // The form closes on the emergency contact screen, which shows the saved contact with her code.
            assertTrue(texts(contact).toString(), AppStart.fragments(contact).none { it is EmergencyContactEditFragment } && texts(contact).containsAll(listOf("Mary", "Sister", "49 7700900456")))
        }
    }

    /** Taps the rows named in [rows] on the Account tab, each from the tab, and checks the screen each opens. */
    private fun rowsOpen(activity: Activity, rows: Map<String, Class<out Fragment>>) {
        // Holds the activity each tap ends on, since a row can open another activity and Back is
        // pressed on that one.
        var current = activity
        rows.forEach { (row, screen) ->
            settle()
            // Scrolls the row into view before click is given its text.
            reveal(current, row)
            current = click(current, row)
            // The failure message lists the fragments present, to show which screen opened
            // instead.
            assertTrue("$row: ${AppStart.fragments(current)}", AppStart.fragments(current).any(screen::isInstance))
            // Back returns to the Account tab, so every row in the map is tapped from the tab.
            current.onBackPressed()
            settle(20)
        }
    }

    /** Scrolls the Account tab's list, as a user does, until the row [row] shows. */
    internal fun reveal(activity: Activity, row: String) {
        // The cast fails if the view of that name is not a RecyclerView.
        val list = view(shown<PreferencesFragment>(activity), "recycler_view") as androidx.recyclerview.widget.RecyclerView
        // Scrolls one position per step, at most itemCount steps, and stops once the row's text is
        // on screen. For example, with 12 items and the row appearing after scrolling to 4,
        // positions 0 to 4 are scrolled to and the check at 5 returns.
        for (position in 0 until list.adapter!!.itemCount) {
            if (texts(activity).contains(row)) return
            list.scrollToPosition(position)
            settle(5)
        }
        // Also covers the last scroll, whose result the loop never checks; it fails with the texts
        // seen if the row is still missing.
        assertTrue(texts(activity).toString(), texts(activity).contains(row))
    }

    /** Taps the button [label] of the dialog showing last. */
    internal fun confirm(label: String) {
        // Searches the views of every shown dialog and taps the last TextView with exactly that
        // text, so if two dialogs have it, the one later in the shown-dialogs list wins.
        touch(org.robolectric.shadows.ShadowDialog.getShownDialogs().flatMap { views(it.window!!.decorView) }.last { it is TextView && it.text.toString() == label })
        settle()
    }

    /** Taps the text [label] inside [fragment]'s view (a dialog's list). */
    internal fun tap(fragment: Fragment, label: String) {
        // Finds the TextView with exactly that text, then walks from it up through its parents to
        // the first clickable view, itself included. A row whose click sits on a parent is still
        // tapped; first throws if none is clickable.
        touch(generateSequence(awaited { views(fragment.requireView()).firstOrNull { it is TextView && it.text.toString() == label } }) { it.parent as? View }
            .first { it.isClickable })
        settle()
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun settingsRowsOpenTheirScreensInTheApp() {
        BackendServer.start(9999).use {
            val activity = tapId(AppStart.start(), "tabAccount")
            // Every row must be reachable by scrolling before any is opened.
            listOf("Settings", "Notifications", "Privacy", "Help", "FAQs", "About", "Terms and conditions").forEach { reveal(activity, it) }
            rowsOpen(activity, mapOf(
                "Notifications" to NotificationSettingsFragment::class.java, "App information" to AppInformationFragment::class.java,
                "Travel wallet" to BrareNiaWalletFragment::class.java, "Country and language" to CountryMenuDialogFragment::class.java,
            ))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun profileRowsOpenTheirScreensWhenSignedIn() {
        BackendServer.start(9999).use {
            val activity = tapId(signInAccount("anna.mueller@example.com", "holiday123"), "tabAccount")
            rowsOpen(activity, mapOf(
                "Travel companions" to NorbeTiaFragment::class.java,
            ))
        }
    }

    /** Signed in, a message reaches the Account tab once, though its settings loaded again on the way back to it. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun accountTabTakesEachMessageOnceAfterReloading() {
        BackendServer.start(9999).use {
            val activity = tapId(signInAccount("john.smith@example.com", "sunshine1"), "tabAccount")
            rowsOpen(activity, mapOf("Travel wallet" to BrareNiaWalletFragment::class.java))
            var delivered = 0
            // Counts each value the view model's messageResId emits from here on; observeForever
            // needs no lifecycle owner.
            shown<PreferencesFragment>(activity).getViewModel().messageResId.observeForever { delivered++ }
            // One message is sent, through the app-wide relay.
            app.messages2.MessageRelayImpl.showMessage(R.string.customer_account_password_change_message)
            settle()
            assertTrue("delivered $delivered times", delivered == 1)
        }
    }

    /** The travel wallet's toolbar shows its title, and its Back leads back to the Account tab. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun travelWalletToolbarShowsItsTitleAndGoesBack() {
        BackendServer.start(9999).use {
            val activity = AppStart.start("tuitdamt://travel_safety_wallet")
            assertTrue(texts(activity).toString(), "Travel wallet" in shown<BrareNiaWalletFragment>(activity).texts())
            // The toolbar's Back is found by its content description, not by id.
            tapView(activity) { it.contentDescription?.toString() == "Back" }
            assertTrue(AppStart.fragments(activity).toString(), AppStart.fragments(activity).none { it is BrareNiaWalletFragment })
        }
    }

    /** Ticking a checklist item asks for a review once the app was started often enough within a week (minSessions 5). */
    @Test
    fun ratePromptReachesTheReviewManagerAfterEnoughSessions() {
        BackendServer.start(9999).use {
            fun tick(activity: Activity) {
                // Ticks the first unchecked visible checkbox, so each call ticks a new item.
                touch(views(activity.window.decorView).first { it is android.widget.CheckBox && !it.isChecked && it.isShown })
                settle()
            }
            // A review request is recognised by log lines that mention requestInAppReview.
            fun asked() = org.robolectric.shadows.ShadowLog.getLogs().count { it.msg.orEmpty().contains("requestInAppReview") }
            tick(click(openFromDashboard("Checklist"), "Packing"))
            // After one tick, too few sessions have passed for a review.
            assertTrue(asked() == 0)
            // Three more app starts add to the session count before the second tick.
            repeat(3) { AppStart.start() }
            tick(click(openFromDashboard("Checklist"), "Packing"))
            // Exactly one request is expected; the failure message lists every log line containing
            // "eview", which matches both Review and review.
            assertTrue(org.robolectric.shadows.ShadowLog.getLogs().map { "${it.tag}: ${it.msg}" }.filter { "eview" in it }.toString(), asked() == 1)
        }
    }
}
