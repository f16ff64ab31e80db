package com.valraren.tda.jobs

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.valraren.tda.AppStart
import com.valraren.tda.components.bookingamendments.details.BookingAmendmentsDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistTabsFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.permissions.PermissionHelper
import org.robolectric.Shadows.shadowOf
import com.valraren.tda.components.checklist.fragments.list.operations.CreateChecklistFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.ChecklistItemDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.CreateChecklistItemFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.EditChecklistItemFragment
import com.valraren.tda.components.contacts.fragments.ContactUsFragment
import com.valraren.tda.components.contenttemplate.fragment.ContentTemplateFragment
import com.valraren.tda.components.managepaymentsbooking.fragments.ManageBookingFragment
import com.valraren.tda.components.documents.fragments.DocumentsFragment
import com.valraren.tda.components.interim.fragments.InterimFragment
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

    /** A checklist is created, an item added to it (the booking gets its packing reminder), ticked on the list and renamed. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun checklistIsCreatedAndItsItemAddedTickedAndEdited() {
        BackendServer.start(9999).use {
            var activity = click(openFromDashboard("Checklist"), "Create a new checklist")
            (view(activity.showing<CreateChecklistFragment>(), "et_checklist_name") as TextView).text = "Beach bag"
            activity = click(click(activity, "Save"), "Add item")
            settle()
            (view(activity.showing<CreateChecklistItemFragment>(), "et_checklist_item_name") as TextView).text = "Sun cream"
            activity = tapId(activity, "save_checklist_item")
            assertTrue(texts(activity).toString(), "0 of 1 items completed" in texts(activity))
            // The booking is given its start-packing reminder for the item left to pack.
            val alarms = shadowOf(TdaApplication.instance.getSystemService(AlarmManager::class.java)).scheduledAlarms
            assertTrue(alarms.toString(), alarms.map { shadowOf(it.operation).savedIntent }
                .any { it.action!!.endsWith("ACTION_STARTS_PACKING") && it.data.toString() == "reservationCode:51234567" })
            activity = click(activity, "Beach bag")
            touch(activity.showing<ChecklistTabsFragment>().requireView().findViewById<View>(R.id.item_checkbox)!!)
            activity = follow(activity)
            assertTrue(texts(activity).toString(), "To do (0)" in texts(activity) && "All items (1)" in texts(activity))
            activity = tapId(click(click(activity, "All items (1)"), "Sun cream"), "checklist_item_details_edit")
            (view(activity.showing<EditChecklistItemFragment>(), "et_checklist_item_name") as TextView).text = "Sun cream SPF 50"
            activity = tapId(activity, "save_checklist_item")
            val details = activity.showing<ChecklistItemDetailsFragment>()
            assertTrue(texts(activity).toString(), "Sun cream SPF 50" in texts(activity))
            // The user's own item has no action, so no blank action button.
            assertTrue(!view(details, "btn_checklist_item_cta").isShown)
        }
    }

    /** The Payments tile opens manage booking with the booking's price, what is paid and what is left to pay; a fully
     * paid booking (Müller's) shows its payments' button, not a blank one. */
    @Test
    fun paymentsTileShowsTheBookingsPayments() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Payments")
            activity.showing<ManageBookingFragment>()
            assertTrue(texts(activity).toString(), "Total price £3,124. Paid £800." in texts(activity) && "Pay £2,324" in texts(activity))
            val paid = openFromDashboard("Payments", "62345678", "Müller")
            assertTrue(texts(paid).toString(), "View payments" in texts(paid))
        }
    }

    /** A checklist item's "Find out more" opens its content page, as the backend writes it. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun checklistItemOpensItsContentPage() {
        BackendServer.start(9999).use {
            val activity = tapId(click(click(openFromDashboard("Checklist"), "Money"), "Order travel money"), "btn_checklist_item_cta")
            activity.showing<ContentTemplateFragment>()
            settle()
            assertTrue(composeTexts(activity).toString(), "Order currency before you travel and collect it at the airport." in composeTexts(activity))
        }
    }

    /** The texts the Compose screens of [activity] show. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeTexts(activity: Activity): List<String> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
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

    /** The booking's documents list, from its tile: a document tapped (storage allowed) is downloaded and opened as a PDF;
     * the invoice, not shareable, shows in the app's own image viewer. */
    @Test
    fun documentsListOpensADocument() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Documents")
            activity.showing<DocumentsFragment>()
            shadowOf(TdaApplication.instance).grantPermissions(*PermissionHelper.storagePermissions)
            touch(views(activity.window.decorView).first { it is TextView && it.text.toString() == "Booking confirmation.pdf" })
            settle()
            // The downloaded file goes to the PDF viewer the user has.
            val viewer = shadowOf(TdaApplication.instance).nextStartedActivity
            assertTrue("$viewer", viewer.action == Intent.ACTION_VIEW && viewer.type == "application/pdf" && "Booking%20confirmation" in viewer.data.toString())
            val invoice = tapText(activity, "Invoice.png")
            // The viewer shows the image it read (the stand-in's page is 595 wide).
            assertTrue(awaited { views(invoice.window.decorView).filterIsInstance<SubsamplingScaleImageView>().firstOrNull { it.sWidth == 595 } }.isShown)
        }
    }

    /** The dashboard's "Help with this booking" opens the interim dialog with the booking's interim screen. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun interimDialogShowsTheBookingsInterimScreen() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Help with this booking")
            activity.showing<InterimFragment>()
            settle()
            val shown = roots(activity).flatMap { AppStart.texts(it) }
            assertTrue(shown.toString(), "John Smith" in shown && "Your hotel" in shown && "+34 971 000 101" in shown)
        }
    }

    /** The dashboard's footer, "Need help?", leads to contact us with the booking's contacts. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun contactUsShowsTheBookingsContacts() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Contact us")
            assertTrue(AppStart.fragments(activity).any { it is ContactUsFragment })
            assertTrue(AppStart.texts(activity.window.decorView).toString(), "We are here to help before and during your holiday." in AppStart.texts(activity.window.decorView))
        }
    }

    /** A checklist item screen whose view is gone (left on the back stack) saves its state without reading the view. */
    @Test
    fun checklistItemScreenWithoutItsViewSavesItsState() {
        EditChecklistItemFragment().onSaveInstanceState(android.os.Bundle())
    }
}
