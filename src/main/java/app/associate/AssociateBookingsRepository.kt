/*
 * Sends booking associations to the network API. Each model's request body is collected, and the
 * list is posted with the authorization token. The response Single is then flat-mapped through a
 * MultiFunctionCallback that is given this repository and the original bookings.
 */
package app.associate

import app.session2.SessionStorage
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.auth.models.AssociateBookingModel
import io.reactivex.Single

public class AssociateBookingsRepository(
    val api: TuiNetworkApi,
    val countryProvider: SessionStorage,
) {
    public fun associateBookings(
        authorizationToken: String,
        bookingsList: List<AssociateBookingModel>,
    ): Single<AssociateBookingsResponse> {
        val associateBookingRequest = bookingsList.map { bookingModel ->
            bookingModel.associateBookingRequestBody
        }
        // The cast is checked at call time and throws if the callback is not an RxJava Function.
        return api.associateBookings(authorizationToken, associateBookingRequest)
            .flatMap(MultiFunctionCallback(this, bookingsList, 1) as io.reactivex.functions.Function<AssociateBookingsResponse, Single<AssociateBookingsResponse>>)
    }
}
