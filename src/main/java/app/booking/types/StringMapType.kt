/*
 * Binds the MapConverter base to Map<String, String>, handing it a TypeReference subclass so
 * Jackson sees both type arguments.
 */
package app.booking.types

import com.fasterxml.jackson.core.type.TypeReference
import app.typeconverters.MapConverter

class StringMapType : MapConverter<String, String>() {

    override fun typeReference(): TypeReference<Map<String, String>> = StringMapTypeReference()

    class StringMapTypeReference : TypeReference<Map<String, String>>()
}
