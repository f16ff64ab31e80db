/*
 * Binds the ListConverter base, not the nullable variant used by the other list types, to
 * List<Weather> via a TypeReference subclass.
 */
package app.booking.types

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.weather.Weather
import app.typeconverters.ListConverter

class WeatherType : ListConverter<Weather>() {

    override fun typeReference(): TypeReference<List<Weather>> = WeatherTypeReference()

    class WeatherTypeReference : TypeReference<List<Weather>>()
}
