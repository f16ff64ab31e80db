/*
 * Drives the app under Robolectric with a backend server on port 9999, which `use` closes when
 * each test ends, even on failure. The `send` helper hands a link to an activity that is already
 * running, as a new intent, and returns the activity that `follow` reports. One test opens a
 * screen from an Account tab row; the other sends two links to the same screen, then a preferences
 * link.
 */
package com.valraren.tda.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment
import com.valraren.tda.components.preferences.fragments.PreferencesFragment
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's own links go to its screens: from the Account tab's rows, and to a screen that is already open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class NavigationJobsTest {

    /** Opens [link] in the running [activity], as a tapped link does. */
    private fun send(activity: Activity, link: String): Activity {
        // The intent goes to the running activity's onNewIntent, so no second copy of the activity
        // is started.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return follow(activity)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun anAccountTabRowOpensItsScreenInTheApp() {
        BackendServer.start(9999).use {
            shown<CountryMenuDialogFragment>(TripSteps.click(tapId(AppStart.start(), "tabAccount"), "Country and language"))
        }
    }

    @Test
    fun aLinkToAnOpenScreenShowsItsOwnArgumentsOnItsTab() {
        BackendServer.start(9999).use {
            // The date ends on its first digit: the next line appends "1" or "2", giving
            // 2026-12-01 and 2026-12-02.
            val link = "tuitdamt://booking_amendments_details?toolbar_title=Note&date=2026-12-0"
            val activity = send(send(AppStart.start(), link + "1&description=First"), link + "2&description=Second")
            // Only the second link's description shows, so the open screen took the new arguments.
            assertTrue(texts(activity).toString(), "Second" in texts(activity) && "First" !in texts(activity))
            shown<PreferencesFragment>(send(activity, "tuitdamt://preferences"))
            // The bottom navigation is read on the first activity, so the preferences link
            // switched its selected tab to Account.
            assertEquals(R.id.tabAccount, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId)
        }
    }
}
