package com.valraren.tda.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.node.ObjectNode
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.account.accountdetails.fragments.AccountDetailsFragment
import com.valraren.tda.components.account.changeemail.fragments.ChangeEmailFragment
import com.valraren.tda.components.account.fragments.EmergencyContactEditFragment
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicensesFragment
import com.valraren.tda.components.appinformation.fragments.ReportIssueFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountLoginFragment
import com.valraren.tda.components.auth.fragments.RegisterFragment
import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment
import com.valraren.tda.components.preferences.fragments.PreferencesFragment
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The account tab's jobs (settings, sign-in, profile, app info, language...), each run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class AccountJobsTest {

    /** Types [values] (by R.id name) into the form of [fragment] and taps its button whose text holds [button]. */
    private fun fill(fragment: Fragment, values: Map<String, String>, button: String) {
        values.forEach { (name, value) -> (view(fragment, name) as TextView).text = value }
        ShadowLooper.idleMainLooper()
        views(fragment.requireView()).filterIsInstance<Button>().first { it.text.contains(button) }.performClick()
        settle()
    }

    /** An account the sign-in service holds (kept for the life of the process, so made once). */
    private fun account(email: String, password: String, first: String, last: String) =
        Gigya.getInstance(GigyaAccount::class.java).run {
            register(email, password, mapOf("profile" to mapOf("firstName" to first, "lastName" to last)), object : GigyaLoginCallback<Any>() {
                override fun onSuccess(obj: Any) = Unit
                override fun onError(error: GigyaError) = Unit
            })
            logout()
        }

    /** The signed-in account as the sign-in service answers accounts.getAccountInfo. */
    private fun accountInfo(): String {
        var answer = ""
        Gigya.getInstance(GigyaAccount::class.java).send("accounts.getAccountInfo", mapOf("include" to "profile, data"), object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(obj: GigyaApiResponse) { answer = obj.asJson() }
            override fun onError(error: GigyaError) { answer = error.toString() }
        })
        return answer
    }

    /** Signs in on the app's sign-in screen, then opens [link] as the app opens its links; the screen it ends on. */
    private fun signedIn(email: String, password: String, link: String): Activity {
        val login = shown<CustomerAccountLoginFragment>(AppStart.start("tuitdamt://group_customer_account_login"))
        fill(login, mapOf("text_field_username_or_email" to email, "text_field_password" to password), "logincta")
        assertTrue(AuthManagerImpl.isAuthenticated())
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val target = login.requireActivity().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        settle()
        return activity
    }

    @Test
    fun settingsHubShowsThePreferencesTheBackendServes() {
        BackendServer.start(9999).use {
            val activity = AppStart.start("tuitdamt://preferences")
            shown<PreferencesFragment>(activity)
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("My account", "Manage your details and app settings", "Sign in", "Settings")))
        }
    }

    @Test
    fun appInformationListsTheOpenSourceLicences() {
        BackendServer.start(9999).use {
            val fragment = shown<OpenSourceLicensesFragment>(AppStart.start("tuitdamt://account_open_source_licenses"))
            val texts = AppStart.texts(fragment.requireView())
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
            view(fragment, "report_issue_submit").performClick()
            settle()
            val reports = backend.stored<List<ObjectNode>>("reports")
            assertTrue(reports.toString(), reports.any { it.toString().contains("The map does not open") })
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun registerCreatesTheAccountAndSignsIn() {
        BackendServer.start(9999).use {
            val fragment = shown<RegisterFragment>(AppStart.start("tuitdamt://customer_account_register"))
            assertFalse(AuthManagerImpl.isAuthenticated())
            fill(fragment, mapOf("text_field_first_name" to "Jonas", "text_field_surname" to "Berg",
                "text_field_email" to "jonas.berg@example.com", "text_field_password" to "Holiday123!"), "registercta")
            assertTrue(AuthManagerImpl.isAuthenticated())
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun signInWithEmailAndPassword() {
        BackendServer.start(9999).use {
            account("lena.berg@example.com", "Holiday123!", "Lena", "Berg")
            val fragment = shown<CustomerAccountLoginFragment>(AppStart.start("tuitdamt://group_customer_account_login"))
            assertFalse(AuthManagerImpl.isAuthenticated())
            fill(fragment, mapOf("text_field_username_or_email" to "lena.berg@example.com", "text_field_password" to "Holiday123!"), "logincta")
            assertTrue(AuthManagerImpl.isAuthenticated())
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun accountDetailsShowTheProfileTheBackendHolds() {
        BackendServer.start(9999).use {
            account("john.smith@example.com", "sunshine1", "John", "Smith")
            val activity = signedIn("john.smith@example.com", "sunshine1", "tuitdamt://customer_account_edit_mydetails")
            val texts = AppStart.texts(shown<AccountDetailsFragment>(activity).requireView())
            assertTrue(texts.toString(), texts.containsAll(listOf("John", "Smith")) && texts.any { it.endsWith("7700900123") })
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun changeEmailSendsTheNewAddressToTheBackend() {
        BackendServer.start(9999).use { backend ->
            account("john.smith@example.com", "sunshine1", "John", "Smith")
            val fragment = shown<ChangeEmailFragment>(signedIn("john.smith@example.com", "sunshine1", "tuitdamt://change_email"))
            fragment.changeEmailInput.setText("john.smith@example.org")
            settle(10)
            fragment.submitButton.performClick()
            settle()
            val user = backend.stored<Map<String, ObjectNode>>("users").getValue("john.smith@example.com")
            assertTrue(user.toString(), user.path("newEmail").asText() == "john.smith@example.org")
        }
    }

    @Test
    fun countryMenuListsTheMarketsToChooseFrom() {
        BackendServer.start(9999).use {
            val fragment = shown<CountryMenuDialogFragment>(AppStart.start("tuitdamt://one_app_country_menu"))
            val texts = AppStart.texts(fragment.requireView())
            assertTrue(texts.toString(), texts.containsAll(listOf("United Kingdom", "Belgium", "Netherlands")))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun emergencyContactIsSavedToTheAccount() {
        BackendServer.start(9999).use {
            account("john.smith@example.com", "sunshine1", "John", "Smith")
            val activity = signedIn("john.smith@example.com", "sunshine1", "tuitdamt://group_customer_account_edit_emergency_contact")
            fill(shown<EmergencyContactEditFragment>(activity), mapOf("emergency_contact_personal_details_name" to "Mary",
                "emergency_contact_personal_details_surname" to "Smith", "emergency_contact_phone_number" to "7700900456",
                "emergency_contact_relationship" to "Sister"), "emergency edit save")
            val info = accountInfo()
            assertTrue(info, info.contains("\"emergencyContact\":{\"firstName\":\"Mary\"") && info.contains("\"relationship\":\"Sister\""))
        }
    }
}
