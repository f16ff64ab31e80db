package com.valraren.tda.jobs

import app.network.client2.ApiProvider
import com.fasterxml.jackson.databind.node.ObjectNode
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutProduct
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.cyrovia.fragments.CyroviaListFragment
import com.valraren.tda.components.excursions.fragments.ExcursionConfirmationFragment
import com.valraren.tda.components.excursions.fragments.cart.CartDetailsFragment
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.components.flight.fragments.FlightDetailsFragment
import com.valraren.tda.components.obdetra.fragments.ObdeTraDetailsFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.stub.backend.BackendServer
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The excursion cart and order jobs and the flight jobs, for the seeded booking 51234567 (Smith, out in 3 weeks). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class ExcursionFlightJobsTest {

    /** Puts two adult tickets of excursion EX100 (next Monday, 09:30) in a cart, as the excursion summary's checkout does; the cart's id. */
    private fun cart(): String {
        val day = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))
        val request = MeltemexCheckoutRequest("51234567", null, "P100", listOf(MeltemexCheckoutProduct("ADULT", "EX100|$day|0930|STD|ADT", "en", 2)), null)
        val summary = ApiProvider.api.checkoutMeltemex("EX100", request).subscribeOn(Schedulers.io()).blockingGet()
        return android.net.Uri.parse(summary.bookNowDeeplink).getQueryParameter("cartId")!!
    }

    @Test
    fun job17_checksOutAnExcursionCart() {
        BackendServer.start(9999).use { backend ->
            signIn()
            val activity = AppStart.start("tuitdamt://meltemex_pax?cartId=${cart()}&totalPrice=£138")
            val fields = AppStart.fragments(activity).filterIsInstance<CartDetailsFragment>().single().adapter.currentList
            assertTrue(fields.toString(), fields.any { (it as? TitleFieldUIModel)?.title == "Your details" })
            fields.filterIsInstance<TextInputFieldUIModel>().first { it.title == "Excursions paxdetails screen email" }.value = "john.smith@example.com"
            click(activity, "Excursions pax continue cta")
            val order = backend.stored<Map<String, ObjectNode>>("orders").values.single()
            assertEquals("john.smith@example.com", order["customer"]["email"].asText())
            // Paid, the app comes back with the link RouteFactoryImpl.returnFromBookedExcursion builds.
            val done = AppStart.start("tuitdamt://excursions_confirmation?bookingRef=${order["reservationCode"].asText()}&experience_id=EX100" +
                "&experience_date=${order["date"].asText()}&experience_title=Alcudia%20Bay%20catamaran%20cruise&experience_provider=MUS&orderUuid=${order["uuid"].asText()}")
            assertTrue(AppStart.fragments(done).toString(), AppStart.fragments(done).any { it is ExcursionConfirmationFragment })
            assertEquals(order["uuid"].asText(), TdaApplication.roomDatabase.bookedExcursionsDao().getAllBooked().subscribeOn(Schedulers.io()).blockingGet().single().orderUuid)
        }
    }

    @Test
    fun job19_viewsABookedExcursion() {
        BackendServer.start(9999).use { backend ->
            signIn()
            ApiProvider.api.createExcursionsCartPaymentLink(cart(), ExcursionsCartRequest("John", "Smith", "john.smith@example.com"))
                .subscribeOn(Schedulers.io()).blockingGet()
            val order = backend.stored<Map<String, ObjectNode>>("orders").values.single()
            // The link RouteFactoryImpl.openBookedExcursionDetails builds for the order's tickets.
            val activity = AppStart.start("tuitdamt://excursion_booked_details?orderUuid=${order["uuid"].asText()}&excursionId=EX100" +
                "&items=${order["items"].joinToString("|") { it.asText() }}")
            assertTrue(AppStart.fragments(activity).toString(), AppStart.fragments(activity).any { it is ObdeTraDetailsFragment })
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Alcudia Bay catamaran cruise", "2 Adult")))
        }
    }

    @Test
    fun job24_showsTheFlightDetails() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Flights")
            assertTrue(AppStart.fragments(activity).toString(), AppStart.fragments(activity).any { it is FlightDetailsFragment })
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("London Gatwick to Palma de Mallorca", "12A")))
        }
    }

    @Test
    fun job35_listsTheBookedExtras() {
        BackendServer.start(9999).use {
            val activity = openFromDashboard("Extras")
            assertTrue(AppStart.fragments(activity).toString(), AppStart.fragments(activity).any { it is CyroviaListFragment })
            assertTrue(texts(activity).toString(), "Hold luggage" in texts(activity))
        }
    }
}
