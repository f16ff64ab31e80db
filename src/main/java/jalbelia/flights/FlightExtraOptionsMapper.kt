/*
 * Turns a flight extra-options response into a PostDataBody, reading only the first outbound leg.
 * That leg's seats and checked luggage are copied, with null passenger assignments replaced by
 * empty lists. The resulting lists fill both leg entries, and each entry is wrapped in a
 * single-element bound list. Passengers are converted by AssignedPaxMapper.
 */
package jalbelia.flights

import app.branerix.mapping.AssignedPaxMapper
import com.valraren.network.models.response.jalbelia.flight.FlightExtraOptionsResponse
import postdata.BoundForPostData
import postdata.CheckInLuggageForPostData
import postdata.LegsForPostData
import postdata.LuggageForPostData
import postdata.PostDataBody
import postdata.SeatsForPostData

class FlightExtraOptionsMapper {

    @JvmField
    val paxMapper = AssignedPaxMapper

    fun toFlightOptions(response: FlightExtraOptionsResponse, ): PostDataBody? {
        // With no outbound legs the whole result is null, so callers must handle a missing body.
        val leg = response.outbound.legs.getOrNull(0) ?: return null
        val paxAssignments = response.pax
        val seatAssignments = leg.seats
            .map { seat ->
                SeatsForPostData(
                    code = seat.code,
                    seatClass = seat.seatClass,
                    paxAssignment = seat.paxAssignment ?: emptyList()
                )
            }
        // checkInLuggage may be null, and orEmpty turns that into an empty list instead of
        // failing.
        val checkInLuggageList = leg
            .luggage.checkInLuggage
            ?.map { luggage ->
                CheckInLuggageForPostData(
                    code = luggage.code,
                    seatClass = luggage.seatClass,
                    paxAssignment = luggage.paxAssignment ?: emptyList()
                )
            }.orEmpty()
        val outbound = LegsForPostData(
            seats = seatAssignments,
            luggage = LuggageForPostData(
                checkInLuggageList
            )
        )
        // The inbound leg is built from the outbound leg's selections as well
        val inbound = LegsForPostData(
            seats = seatAssignments,
            luggage = LuggageForPostData(
                checkInLuggageList
            )
        )

        return PostDataBody(
            passengers = paxMapper.toPaxAssignments(paxAssignments),
            outbound = listOf(BoundForPostData(listOf(outbound))),
            inbound = listOf(BoundForPostData(listOf(inbound)))
        )
    }
}
