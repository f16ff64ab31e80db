package com.valraren.tda.jobs

import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.messages.fragments.ChatMessagesFragment
import com.valraren.tda.components.messages.fragments.ImportantMessagesFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The messages job, for the seeded booking 62345678 (Müller, away now), in a process of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class TripMessagesJobTest {

    /** Booking 62345678 is under way, so its rep chat is open; its important messages list the rep's message. */
    @Test
    fun chatWithTheRepListsTheImportantMessages() {
        BackendServer.start(9999).use {
            val activity = click(openFromDashboard("Messages", "62345678", "Müller"), "Important messages")
            assertTrue(AppStart.fragments(activity).any { it is ChatMessagesFragment })
            val dialog = AppStart.fragments(activity).filterIsInstance<ImportantMessagesFragment>().single()
            assertTrue("Ihre Reiseleitung Eleni trifft Sie am Montag um 09:30 an der Rezeption." in AppStart.texts(dialog.requireView()))
        }
    }
}
