/*
 * Adapts the geolocation step to a search, with the role chosen by mode. In mode 0 it receives
 * coordinates and runs the search with them. In any other mode it receives an error: a timeout
 * triggers a search with null coordinates, and any other error is passed on. Both searches pair
 * the response with the constructor's hasGeolocationActive flag.
 */
package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.landetec.location.Coordinates
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.TimeoutException

class GeolocationTimeoutFallbackFunction(
    val apiCall: Function1<Coordinates, Single<ZendeRaResponse>>,
    val hasGeolocationActive: Boolean,
    val mode: Int
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (mode) {
            // A fresh Coordinates is built from the received latitude and longitude before the
            // search call.
            0 -> apiCall(
                Coordinates(
                    (o as Coordinates).latitude,
                    o.longitude
                )
            ).map(
                ResponseWithGeolocationFunction(
                    hasGeolocationActive,
                    2
                )
            )
            else -> {
                val error = o as Throwable
                // On a location timeout, search without coordinates
                if (error is TimeoutException) {
                    // The flag is passed on unchanged, so this result still carries the
                    // constructor's hasGeolocationActive value even though no coordinates were
                    // used.
                    apiCall(Coordinates(null, null)).map(
                        ResponseWithGeolocationFunction(
                            hasGeolocationActive,
                            1
                        )
                    )
                } else {
                    // The error is typed as the pair so this branch matches the search branches.
                    Single.error<Pair<ZendeRaResponse, Boolean>>(error)
                }
            }
        }
    }
}
