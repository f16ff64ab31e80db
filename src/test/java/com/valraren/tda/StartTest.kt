package com.valraren.tda

import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app starts from LauncherActivity, through the launch decision, to the home screen and its cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class StartTest {
    @Test
    fun startsToTheHomeScreen() {
        BackendServer.start(9999).use {
            val activity = AppStart.start()
            assertTrue(activity.javaClass.name, activity is NavigationActivity)
            // No dialog covers it: the translation SDK loads its bundled settings archive (the fresh-install
            // onboarding, paged through by AppStart, has closed).
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
            val home = AppStart.fragments(activity).filterIsInstance<HighlightsFragment>().single()
            // The home cards come from the stand-in backend (GET /v1/homecards).
            assertTrue(AppStart.texts(home.requireView()).toString(), "Holiday deals" in AppStart.texts(home.requireView()))
        }
    }
}
