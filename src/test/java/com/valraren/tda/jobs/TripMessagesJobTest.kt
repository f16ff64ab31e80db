package com.valraren.tda.jobs

import android.app.Activity
import android.widget.TextView
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.messages.fragments.ChatMessagesFragment
import com.valraren.tda.components.messages.fragments.ImportantMessagesFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

/** The messages job, for the seeded booking 62345678 (Müller, away now), in a process of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class, qualifiers = "w400dp-h3000dp")
class TripMessagesJobTest {

    /** Booking 62345678 is under way, so its rep chat is open: a message typed and sent shows with the rep's answer,
     * and the important messages list the rep's message. */
    @Test
    fun aMessageSentToTheRepShowsTheAnswer() {
        BackendServer.start(9999).use {
            val chat = keyboardUp(tapId(openFromDashboard("Messages", "62345678", "Müller"), "tda_chat_input"))
            (view(chat.showing<ChatMessagesFragment>(), "tda_chat_input") as TextView).text = "Is the pool heated?"
            val activity = tapId(chat, "tda_chat_send")
            val shown = texts(activity)
            assertTrue(shown.toString(), "Thanks for your message \"Is the pool heated?\". We'll get back to you shortly." in shown)
            assertFalse(shown.toString(), "Not sent. Tap to try again." in shown)
            val dialog = click(activity, "Important messages").showing<ImportantMessagesFragment>()
            assertTrue("Ihre Reiseleitung Eleni trifft Sie am Montag um 09:30 an der Rezeption." in dialog.texts())
        }
    }

    /** The soft keyboard a tap on the input brings up on a phone, which Robolectric does not draw: the window's visible
     * frame (Robolectric's is the display's) loses its lower third, as the chat's keyboard listener reads it. */
    private fun keyboardUp(activity: Activity): Activity {
        val decor = activity.window.decorView
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.height * 2 / 3)
        decor.requestLayout()
        settle(5)
        return activity
    }
}
