/*
 * Returns the first leg's seat code, preferring a selected seat to an included one; the result is
 * null if neither exists or legs is empty.
 */
package flight.seats

import com.valraren.network.models.response.jalbelia.flight.FlightExtraOptionsResponse

class FlightSeatSummarizer {
  fun summarizeSeatCodes(legs: List<FlightExtraOptionsResponse.Leg>): String? {
    return legs.map { leg ->
      (leg.seats.find { it.selected } ?: leg.seats.find { it.included })?.code
    }.firstOrNull()
  }
}
