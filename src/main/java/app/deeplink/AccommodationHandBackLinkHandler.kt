/*
 * Handles a returning accommodation link by reading six query parameters from the URI into an
 * AccommodationHandBackModel and passing it to the route navigator's returnFromAccommodation.
 */
package app.deeplink

import android.net.Uri
import app.country2.CountryDefaults
import com.valraren.tda.components.accommodation.confirmation.models.AccommodationHandBackModel
import com.valraren.tda.core.routes.factory.RouteNavigator

class AccommodationHandBackLinkHandler(
    private val routeFactory: RouteNavigator,
) : DeepLinkHandler {

    private val dependency = CountryDefaults

    override fun handle(uri: Uri) {
        // Uri.getQueryParameter returns null for an absent key, so any missing parameter reaches
        // the model as null, and nothing here checks the values.
        routeFactory.returnFromAccommodation(
            AccommodationHandBackModel(
                orderUuid = uri.getQueryParameter("orderUuid"),
                bookingRef = uri.getQueryParameter("bookingRef"),
                fromDate = uri.getQueryParameter("fromDate"),
                toDate = uri.getQueryParameter("toDate"),
                hotelName = uri.getQueryParameter("hotelName"),
                env = uri.getQueryParameter("env"),
            ),
        )
    }
}
