/*
 * Binds ObjectJsonConverter to a nullable FlightSearchConfigurationResponse, whose Java class
 * clazz returns to the base converter.
 */
package app.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse

class FlightSearchConfigurationType : ObjectJsonConverter<FlightSearchConfigurationResponse?>() {

    override fun clazz() = FlightSearchConfigurationResponse::class.java
}
