package com.valraren.tda.jobs

import com.valraren.tda.AppStart
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.checklist.fragments.list.ChecklistFragment
import com.valraren.tda.components.contacts.fragments.ContactUsFragment
import com.valraren.tda.components.documents.fragments.DocumentsFragment
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The trip content jobs, for the seeded booking 51234567 (Smith), each opened from its tile on the
 * trip dashboard, or by its link (see [TripSteps]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class TripContentJobsTest {

    @Test
    fun checklistShowsTheBookingsLists() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Checklist")
            assertTrue(AppStart.fragments(activity).any { it is ChecklistFragment })
            assertTrue(AppStart.texts(activity.window.decorView).toString(), "Packing" in AppStart.texts(activity.window.decorView))
        }
    }

    @Test
    fun documentsListsTheBookingsDocuments() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Documents")
            assertTrue(AppStart.fragments(activity).any { it is DocumentsFragment })
            assertTrue(AppStart.texts(activity.window.decorView).toString(), "Booking confirmation" in AppStart.texts(activity.window.decorView))
        }
    }

    @Test
    fun contactUsShowsTheBookingsContacts() {
        BackendServer.start(9999).use {
            signIn()
            val activity = AppStart.start("tuitdamt://contacts?reservationCode=51234567")
            assertTrue(AppStart.fragments(activity).any { it is ContactUsFragment })
            assertTrue(AppStart.texts(activity.window.decorView).toString(), "We are here to help before and during your holiday." in AppStart.texts(activity.window.decorView))
        }
    }
}
