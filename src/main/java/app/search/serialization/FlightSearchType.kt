/*
 * Binds ObjectJsonConverter to a nullable FlightSearchResponse, whose Java class clazz returns.
 */
package app.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.flight.FlightSearchResponse

class FlightSearchType: ObjectJsonConverter<FlightSearchResponse?>() {

    override fun clazz() = FlightSearchResponse::class.java
}
