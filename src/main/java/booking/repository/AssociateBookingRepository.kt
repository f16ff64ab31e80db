/*
 * Links a booking to the signed-in account. It builds one AssociateBookingModel from a parameter
 * map and sends it with the current auth token to the associate-bookings service. Both fetch
 * methods build the model the same way but read the surname from different map keys. Both return
 * the first booking's reservation code wrapped in a GenericBookingIdentifier. Only the
 * booking-reference path also stores that code as the current booking and tracks subscribe and
 * error analytics events. The token is read when a fetch method is called, so a missing token
 * throws before any Single is returned.
 */
package booking.repository

import androidx.annotation.VisibleForTesting
import app.associate.AssociateBookingsRepository
import app.auth.AuthStore
import app.syvitor.SyviTorTracker
import booking.identifier.BookingIdentifierType
import booking.identifier.GenericBookingIdentifier
import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.CurrentBookingStore
import com.valraren.tda.data.models.booking.BookingAssociationMethod
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.Single
import navigation2.ReferenceRepository

class AssociateBookingRepository(
    private val bookingService: AssociateBookingsRepository,
    private val analytics: SyviTorTracker,
) : ReferenceRepository {

    /**
     * Both fields refer to the same AuthManagerImpl object, seen through two interfaces. The cast
     * on the next line throws ClassCastException at construction if that object is not an
     * AuthStore.
     */
    private val authSession: CurrentBookingStore = AuthManagerImpl
    private val authTokenStore = authSession as AuthStore

    override fun fetchBookingReference(parameters: Map<String, String>): Single<BookingIdentifierType> {
        val authToken = getAuthToken()
        // The surname is read from the "additionalInfo" key. If the response lists no bookings,
        // first() throws inside doOnSuccess and the Single fails. The reservation code is passed
        // as both values of the BookingIdentifier.
        return bookingService.associateBookings(authToken, listOf(buildAssociateBookingModel(parameters, "additionalInfo")))
            .doOnSuccess { response ->
                authSession.updateCurrentBooking(
                    BookingIdentifier(
                        response.bookings.first().reservationCode,
                        response.bookings.first().reservationCode
                    ),
                    true
                )
            }.doOnSubscribe { analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accountRetrieveBooking) }
            .doOnError { analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accountRetrieveBookingError) }
            .map { response -> GenericBookingIdentifier(response.bookings.first().reservationCode) }
    }

    /**
     * The surname is read from the "surname" key. Unlike fetchBookingReference, this path does not
     * update the current booking and tracks no analytics.
     */
    override fun fetchMeltemexReference(parameters: Map<String, String>): Single<BookingIdentifierType> {
        val authToken = getAuthToken()
        return bookingService.associateBookings(authToken, listOf(buildAssociateBookingModel(parameters, "surname")))
            .map { response -> GenericBookingIdentifier(response.bookings.first().reservationCode) }
    }

    @VisibleForTesting
    internal fun buildAssociateBookingModel(parameters: Map<String, String>, lastName: String): AssociateBookingModel {
        // For example, {"id" to "AB1", "surname" to "Lee"} with lastName "surname" gives booking
        // number AB1, additionalInfo Lee and a null departure date.
        val bookingNumber = parameters["id"].requireParam()
        // Optional: a missing departureDate stays null instead of throwing.
        val returnDate = parameters["departureDate"]
        // lastName is the map key to look up, not the surname itself.
        val surname = parameters[lastName].requireParam()

        return AssociateBookingModel(
            bookingNumber,
            AssociateBookingRequest(
                bookingId = bookingNumber,
                additionalInfo = surname,
                associationMethod = BookingAssociationMethod.MANUAL.name,
                departureDate = returnDate
            )
        )
    }

    @VisibleForTesting
    internal fun getAuthToken(): String {
        // Throws when there is no token object or its token is null; an empty token string still
        // passes.
        return authTokenStore.getToken()?.token
            ?: throw IllegalStateException("Cannot associate booking without valid auth token!")
    }

    /**
     * Null and empty values both throw. The !! cannot fail because isNullOrEmpty has already ruled
     * out null.
     */
    private fun String?.requireParam(): String = if (isNullOrEmpty())
        throw IllegalArgumentException("A required param for AssociateBooking is missing!") else this!!
}
