package com.valraren.tda.jobs

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.fragments.PrideVoFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 1, the home feed: a guest's search tabs and cards open their targets in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class HomeJobTest {
    @Test
    fun homeSearchTabsAndCardsOpenTheirTargets() {
        BackendServer.start(9999).use {
            // The "Flights" tab of "Where to next?" opens the Search hub on its Flights tab.
            val hub = TripSteps.click(AppStart.start(), "Flights").showing<VeldeLixTabFragment>()
            val tabs = hub.requireView().findViewById<TabLayout>(R.id.holiday_search_tab)!!
            assertEquals("Flights", tabs.getTabAt(tabs.selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.tab_title)!!.text)
            // A holiday deal opens the holiday's details.
            val details = TripSteps.click(AppStart.start(), "Falésia Cliffs Resort").showing<PrideVoFragment>().texts()
            assertTrue(details.toString(), details.any { it.contains("per person") } && "Falésia Cliffs Resort" in details)
        }
    }
}
