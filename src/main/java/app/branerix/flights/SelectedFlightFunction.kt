/*
 * Wraps mapFlightOptions as an RxJava Function that maps a flight options response for the fixed
 * package id. Both step branches make the same call, so the step does not change the result. Input
 * that is not a response throws ClassCastException.
 */
package app.branerix.flights

import app.elsaza.BraneRixFlightOptionUiResponseContainer
import com.valraren.network.models.response.jalbelia.flight.options.FlightOptionsResponse
import io.reactivex.functions.Function

class SelectedFlightFunction(
    private val mapper: FlightOptionsMapper,
    private val packageId: String,
    private val step: Int
) : Function<Any, BraneRixFlightOptionUiResponseContainer>
{
    override fun apply(sfr: Any): BraneRixFlightOptionUiResponseContainer
    {
        return when (step)
        {
            0 -> mapper.mapFlightOptions(
                sfr as FlightOptionsResponse,
                packageId
            )

            else -> mapper.mapFlightOptions(sfr as FlightOptionsResponse, packageId)
        }
    }
}
