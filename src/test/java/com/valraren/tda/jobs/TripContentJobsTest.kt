package com.valraren.tda.jobs

import android.widget.TextView
import com.valraren.tda.AppStart
import com.valraren.tda.components.bookingamendments.details.BookingAmendmentsDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistTabsFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.checklist.fragments.list.operations.CreateChecklistFragment
import com.valraren.tda.components.complaints.fragments.SubmittedComplaintsFragment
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

    /** "Create a new checklist" opens the create screen; the checklist saved there opens with its name. */
    @Test
    fun checklistIsCreatedAndOpens() {
        BackendServer.start(9999).use {
            var activity = click(openFromDashboard("Checklist"), "Create a new checklist")
            (view(activity.showing<CreateChecklistFragment>(), "et_checklist_name") as TextView).text = "Beach bag"
            activity = click(activity, "Save")
            activity.showing<ChecklistTabsFragment>()
            assertTrue(texts(activity).toString(), "Beach bag" in texts(activity) && "Add item" in texts(activity))
        }
    }

    /** The booking's notes list, from its dashboard tile, opens a note's details. */
    @Test
    fun amendmentsListOpensANote() {
        BackendServer.start(9999).use {
            val activity = click(openFromDashboard("Booking notes"), "Booking created")
            activity.showing<BookingAmendmentsDetailsFragment>()
            assertTrue(texts(activity).toString(), "Your booking 51234567 was confirmed." in texts(activity))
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

    /** Contact us links to the submitted complaints list. */
    @Test
    fun contactUsOpensTheSubmittedComplaints() {
        BackendServer.start(9999).use {
            signIn()
            val activity = click(AppStart.start("tuitdamt://contacts?reservationCode=51234567"), "View my complaints")
            activity.showing<SubmittedComplaintsFragment>()
            assertTrue(texts(activity).toString(), "My complaints" in texts(activity))
        }
    }
}
