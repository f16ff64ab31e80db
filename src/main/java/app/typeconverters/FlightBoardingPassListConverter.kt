/*
 * Converts FlightBoardingPass lists to and from JSON through NullableListConverter. The anonymous
 * TypeReference subclass carries the element type.
 */
package app.typeconverters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.flights.FlightBoardingPass

class FlightBoardingPassListConverter : NullableListConverter<FlightBoardingPass>() {
    override fun typeReference(): TypeReference<List<FlightBoardingPass>> = object : TypeReference<List<FlightBoardingPass>>() {}
}
