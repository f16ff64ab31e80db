package com.valraren.tda.jobs

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 1, the home feed: the home of a user with a booking shows the cards the backend serves for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class HomeJobTest {
    @Test
    fun homeShowsTheBookingsCards() {
        BackendServer.start(9999).use {
            TripSteps.signIn()
            val home = AppStart.fragments(AppStart.start()).first { it is HighlightsFragment }
            // The cards are read as the list is scrolled down through them.
            val list = home.requireView().findViewById<RecyclerView>(R.id.base_recycler_list)!!
            val texts = (1..20).flatMap { AppStart.texts(list).also { list.scrollBy(0, 200) } }.distinct()
            listOf("Things to do in Majorca", "Your checklist", "Palma de Mallorca", "Check-in is open").forEach {
                assertTrue("$it in $texts", it in texts)
            }
        }
    }
}
